package net.dalletra.skyblockresources.jei_recipes;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * An ingredient that matches no item: the placeholders of fromNetwork, and what toNetwork sends for an
 * air ingredient.
 */
public class EmptyIngredient {
	public static Ingredient create() {
		return Ingredient.of();
	}
}
