// Stand-in for Minecraft's recipe book categories.
package net.minecraft.world.item.crafting;

public class RecipeBookCategories {
	public static final RecipeBookCategory CRAFTING_MISC = new RecipeBookCategory("crafting_misc");
}
