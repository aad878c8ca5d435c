/*
 * Registers the tree_drops recipe serializer and recipe type, and carries those recipes to the
 * client: the server names the type to sync, and the client keeps the map it receives in recipes.
 */
package net.dalletra.skyblockresources.init;

import net.dalletra.skyblockresources.jei_recipes.TreeDropsRecipe;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class SkyblockResourcesModRecipeTypes {
	public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "skyblock_resources");
	public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, "skyblock_resources");
	/**
	 * The serializer is a shared static on TreeDropsRecipe; the supplier only hands it over.
	 */
	public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<TreeDropsRecipe>> TREE_DROPS_SERIALIZER = REGISTRY.register("tree_drops", () -> TreeDropsRecipe.SERIALIZER);
	public static final DeferredHolder<RecipeType<?>, RecipeType<TreeDropsRecipe>> TREE_DROPS = TYPES.register("tree_drops", () -> TreeDropsRecipe.Type.INSTANCE);
	/**
	 * The client's tree_drops recipes, as the server sent them when the player joined.
	 */
	public static RecipeMap recipes = RecipeMap.EMPTY;

	/**
	 * Without this, tree_drops recipes are not among the recipes synced to players, and recipes
	 * would stay EMPTY on the client.
	 */
	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		event.sendRecipes(TreeDropsRecipe.Type.INSTANCE);
	}

	@SubscribeEvent
	public static void onRecipesReceived(RecipesReceivedEvent event) {
		// Each sync replaces the whole map, so it holds only what the last sync carried.
		recipes = event.getRecipeMap();
	}
}
