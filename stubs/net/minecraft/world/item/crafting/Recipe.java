// Stand-in for Minecraft's recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
	boolean matches(T input, Level level);

	ItemStack assemble(T input);

	String group();

	boolean showNotification();

	RecipeBookCategory recipeBookCategory();

	RecipeType<? extends Recipe<T>> getType();

	RecipeSerializer<? extends Recipe<T>> getSerializer();
}
