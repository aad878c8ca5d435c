// Stand-in for NeoForge's datapack sync event: a player joins; listeners name the recipe types to send.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
	private final List<RecipeType<?>> recipeTypes = new ArrayList<>();

	public void sendRecipes(RecipeType<?>... types) {
		recipeTypes.addAll(Arrays.asList(types));
	}

	public List<RecipeType<?>> getRecipeTypes() {
		return recipeTypes;
	}
}
