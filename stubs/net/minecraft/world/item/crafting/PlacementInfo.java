// Stand-in for Minecraft's recipe placement info (the recipe book's; not used here).
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
	public static PlacementInfo create(List<Ingredient> ingredients) {
		return new PlacementInfo(ingredients);
	}
}
