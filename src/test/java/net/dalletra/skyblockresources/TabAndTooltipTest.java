/*
 * Starts the mod with different config text and checks the creative tab's name, icon and entry
 * order. It also checks the exact tooltip lines of the generator items, including how config
 * values change the rate line and the list of accepted blocks.
 */
package net.dalletra.skyblockresources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.dalletra.skyblockresources.init.SkyblockResourcesModTabs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

class TabAndTooltipTest {
	@TempDir
	Path folder;

	/**
	 * Tooltip lines as plain strings; the § colour and style codes stay in the text, so the
	 * assertions match them literally.
	 */
	private static List<String> tooltip(String item) {
		return Worlds.stack(item, 1).getTooltipLines().stream().map(Component::getString).toList();
	}

	@Test
	void theCreativeTabListsTheElevenEntriesInOrder() throws Exception {
		Worlds.start(folder, "");
		CreativeModeTab tab = SkyblockResourcesModTabs.CREATIVE_TAB.get();
		assertEquals("Skyblock Resources", tab.getDisplayName().getString());
		assertEquals("Netherite Generator", tab.getIconItem().getHoverName().getString());
		// Order matters: the five block generators from wooden to netherite come first, then the
		// Screwdriver, then the five tree generators.
		assertEquals(List.of("Wooden Generator", "Stone Generator", "Iron Generator", "Diamond Generator", "Netherite Generator", "Screwdriver", "Wooden Tree Generator", "Stone Tree Generator",
				"Iron Tree Generator", "Diamond Tree Generator", "Netherite Tree Generator"), tab.getDisplayItems().stream().map(ItemStack::getHoverName).map(Component::getString).toList());
	}

	@Test
	void theWoodenGeneratorsTooltipsListTheirTagsItems() throws Exception {
		// With wooden_max_ticks_per_generation at 20.0 the rate line reads "every 1.0 seconds",
		// since Minecraft runs 20 ticks per second.
		Worlds.start(folder, "[wooden]\nwooden_max_ticks_per_generation = 20.0\n");
		assertEquals(List.of("Wooden Generator", "§a§oProduces 2 items every 1.0 seconds", "§a§oHolds 128 items", "Accepts the following blocks: ", "§6  Cobblestone", "§6  Dirt", "§6  Sand", "§6  Gravel"),
				tooltip("skyblock_resources:wooden_generator"));
		assertEquals(List.of("Wooden Tree Generator", "Accepts the following blocks: ", "§6  Oak Sapling", "§6  Spruce Sapling", "§6  Birch Sapling", "§6  Jungle Sapling", "§6  Acacia Sapling",
				"§6  Dark Oak Sapling"), tooltip("skyblock_resources:wooden_tree_generator"));
	}

	@Test
	void theDiamondTooltipListsLowerTiersOnlyWhileAllowed() throws Exception {
		Worlds.start(folder, "");
		List<String> allowed = tooltip("skyblock_resources:diamond_generator");
		// Four lines are not block names (name, rate, capacity and header, as at the end of this
		// test), so 15 accepted blocks are expected, lower-tier ones such as Cobblestone among
		// them.
		assertEquals(15, allowed.size() - 4);
		assertEquals(true, allowed.contains("§6  Cobblestone") && allowed.contains("§6  Coal Ore"));
		// Starting again in the same folder rewrites the config, here turning lower-tier items
		// off, so the diamond generator then lists only its own four ores.
		Worlds.start(folder, "[general.non_tree_generators]\nallow_previous_tier_items = false\n");
		assertEquals(List.of("Diamond Generator", "§a§oProduces 16 items every 0.5 seconds", "§a§oHolds 1024 items", "Accepts the following blocks: ", "§6  Gold Ore", "§6  Redstone Ore",
				"§6  Lapis Ore", "§6  Diamond Ore"), tooltip("skyblock_resources:diamond_generator"));
	}
}
