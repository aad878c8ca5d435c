/*
 * Follows tree-drop recipes from JSON decoding, through server loading and the client's copy, to
 * the tree generators that roll them and the JEI category that shows them. Each test starts a
 * server in its temporary folder. The generator tests place a block at POS, set what it grows,
 * tick the server and read the block entity's container. describe and contents turn recipes and
 * inventories into strings, so a whole result is compared in one assertion.
 */
package net.dalletra.skyblockresources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.load.PluginLoader;
import net.dalletra.skyblockresources.init.SkyblockResourcesModRecipeTypes;
import net.dalletra.skyblockresources.jei_recipes.TreeDropsRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

class TreeDropsTest {
	/**
	 * Every generator test places its block here and reads its inventory from here.
	 */
	static final BlockPos POS = new BlockPos(0, 64, 0);

	@TempDir
	Path folder;

	/**
	 * Joins the items each ingredient matches, the output stacks and the strings list into one
	 * line, so recipes from two sources compare as text.
	 */
	private static String describe(TreeDropsRecipe recipe) {
		return recipe.getIngredients().stream().map(ingredient -> ingredient.items().map(Holder::value).toList()).toList() + " " + recipe.outputs() + " " + recipe.strings();
	}

	/**
	 * The block entity at POS must be a Container, or the cast fails; empty slots are skipped, so
	 * only which stacks are present matters, not their slots.
	 */
	private static List<String> contents(ServerLevel level) {
		Container container = (Container) level.getBlockEntity(POS);
		List<String> contents = new ArrayList<>();
		for (int slot = 0; slot < container.getContainerSize(); slot++)
			if (!container.getItem(slot).isEmpty())
				contents.add(container.getItem(slot).toString());
		return contents;
	}

	private ServerLevel treeGenerator(String block, String sapling) throws Exception {
		ServerLevel level = Worlds.start(folder, "").overworld();
		Worlds.place(level, block, POS);
		// Using the sapling on the generator's top face is what sets the tree it produces.
		Worlds.use(level, POS, Direction.UP, Worlds.stack(sapling, 1));
		return level;
	}

	@Test
	void theClientReceivesTheRecipesTheServerLoaded() throws Exception {
		MinecraftServer server = Worlds.start(folder, "");
		List<String> loaded = server.getRecipeManager().recipeMap().byType(TreeDropsRecipe.Type.INSTANCE).stream().map(holder -> holder.id() + " " + describe(holder.value())).toList();
		// The client's copy lives in SkyblockResourcesModRecipeTypes.recipes, and the test expects
		// the same ids and contents, in the same order, as the server's.
		List<String> received = SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream().map(holder -> holder.id() + " " + describe(holder.value())).toList();
		// At least six recipes are loaded; the oak one is checked in full, with four outputs and
		// four strings.
		assertTrue(loaded.size() >= 6);
		assertTrue(loaded.contains("skyblock_resources:oak_sapling_drops [[minecraft:oak_sapling]] [ItemStackTemplate[item=minecraft:oak_log, count=4], ItemStackTemplate[item=minecraft:oak_sapling, count=2], "
				+ "ItemStackTemplate[item=minecraft:stick, count=2], ItemStackTemplate[item=minecraft:apple, count=1]] [1, 0.25, 0.5, 0.1]"));
		assertEquals(loaded, received);
	}

	@Test
	void aRecipeNeedsStringsButNotOutputs() {
		Gson gson = new Gson();
		// Decoding without a strings key throws even when outputs is present, while a recipe
		// without outputs decodes and has an empty result list.
		assertThrows(IllegalArgumentException.class, () -> TreeDropsRecipe.MAP_CODEC.decode(gson.fromJson("{\"ingredients\": [\"minecraft:oak_sapling\"], \"outputs\": []}", Map.class)));
		TreeDropsRecipe recipe = TreeDropsRecipe.MAP_CODEC.decode(gson.fromJson("{\"ingredients\": [\"minecraft:oak_sapling\"], \"strings\": []}", Map.class));
		assertEquals(List.of(), recipe.getResultItems());
	}

	@Test
	void aTreeGeneratorRollsTheDropsOfItsSaplingsRecipe() throws Exception {
		ServerLevel level = treeGenerator("skyblock_resources:wooden_tree_generator", "minecraft:oak_sapling");
		// 1200 ticks leave the container empty and tick 1201 gives the first drop, so the wooden
		// tier's first cycle ends exactly there.
		level.getServer().tick(1200);
		assertEquals(List.of(), contents(level));
		level.getServer().tick(1);
		ItemStack logs = ((Container) level.getBlockEntity(POS)).getItem(0);
		assertEquals("minecraft:oak_log", logs.getItem().toString());
		// The oak recipe's log output has count 4, and the roll may give anywhere from 1 to 4
		// logs.
		assertTrue(logs.getCount() >= 1 && logs.getCount() <= 4);
		// Every stack must be a single-digit count of an item from the oak recipe.
		assertTrue(contents(level).stream().allMatch(stack -> stack.matches("\\d minecraft:(oak_log|oak_sapling|stick|apple)")));
	}

	@Test
	void aStoneTreeGeneratorRunsOnItsOwnCycle() throws Exception {
		ServerLevel level = treeGenerator("skyblock_resources:stone_tree_generator", "minecraft:birch_sapling");
		// The stone tier has a shorter cycle: nothing after 1000 ticks, then a birch log on tick
		// 1001.
		level.getServer().tick(1000);
		assertEquals(List.of(), contents(level));
		level.getServer().tick(1);
		assertTrue(contents(level).getFirst().endsWith("minecraft:birch_log"));
	}

	@Test
	void aChanceOfZeroNeverDrops() throws Exception {
		ServerLevel level = Worlds.start(folder, "").overworld();
		Worlds.place(level, "skyblock_resources:netherite_tree_generator", POS);
		// Writing resource_name straight into the block entity's persistent data sets what it
		// grows without using an item.
		level.getBlockEntity(POS).getPersistentData().putString("resource_name", "minecraft:dirt");
		level.getServer().tick(201 * 5);
		// After 1005 ticks exactly five apples are expected, and any other item fails the test;
		// this is how outputs that must never drop are checked.
		assertEquals(List.of("5 minecraft:apple"), contents(level));
	}

	@Test
	@SuppressWarnings("unchecked")
	void jeiShowsTheTreeDropsCategoryWithItsRecipesAndCatalysts() throws Exception {
		Worlds.start(folder, "");
		// The loader the started mod filled; its first category is taken to be the mod's tree
		// drops category.
		PluginLoader jei = PluginLoader.current();
		IRecipeCategory<TreeDropsRecipe> category = (IRecipeCategory<TreeDropsRecipe>) jei.categories.getFirst();
		assertEquals("Tree Drops", category.getTitle().getString());
		assertEquals(179, category.getWidth());
		// JEI must get exactly the recipes the client received, in the same order.
		assertEquals(SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream().map(RecipeHolder::value).toList(), jei.recipes.get(category.getRecipeType().getUid()));
		// The catalysts are the five tree generators, one stack of each, from wooden to netherite.
		assertEquals("[1 skyblock_resources:wooden_tree_generator, 1 skyblock_resources:stone_tree_generator, 1 skyblock_resources:iron_tree_generator, 1 skyblock_resources:diamond_tree_generator, "
				+ "1 skyblock_resources:netherite_tree_generator]", jei.catalysts.get(category.getRecipeType().getUid()).toString());
		TreeDropsRecipe spruce = SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream().filter(holder -> holder.id().getPath().equals("spruce_sapling_drops")).findFirst().orElseThrow().value();
		// One input at 13,10 and four outputs 19 pixels apart from x 84. The fourth holds an empty
		// stack, printed as "0 minecraft:air", yet it is still laid out.
		assertEquals(List.of("INPUT 13,10: 1 minecraft:spruce_sapling", "OUTPUT 84,10: 4 minecraft:spruce_log", "OUTPUT 103,10: 2 minecraft:spruce_sapling", "OUTPUT 122,10: 2 minecraft:stick", "OUTPUT 141,10: 0 minecraft:air"),
				PluginLoader.layout(category, spruce));
		// The 179x48 background is drawn at the origin, its width matching getWidth above, and the
		// label at 73,0.
		assertEquals(List.of("texture skyblock_resources:textures/screens/tree_generator_jei.png 179x48 at 0,0", "text \"Can generate up to:\" at 73,0 color ff3c3c3c"), PluginLoader.draw(category, spruce));
	}
}
