// Stand-in for Minecraft's server recipe manager: the recipes loaded from data.
package net.minecraft.world.item.crafting;

public record RecipeManager(RecipeMap recipeMap) {
}
