/*
 * Tests the generators on a started server world in a temporary folder. The cases cover inserting
 * and refusing resources, the lower-tier flag, the screwdriver, breaking, timed production and its
 * cap, output to a chest below, the item capability, and a save and reload. Config text, when
 * given, is handed to Worlds.start.
 */
package net.dalletra.skyblockresources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.dalletra.skyblockresources.network.SkyblockResourcesModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

class GeneratorTest {
	static final BlockPos POS = new BlockPos(0, 64, 0);
	/**
	 * Directly under POS, the face a new generator outputs to.
	 */
	static final BlockPos BELOW = new BlockPos(0, 63, 0);

	@TempDir
	Path folder;

	/**
	 * Wooden generator at POS with one of the given resource clicked onto its top face.
	 */
	private ServerLevel woodenGenerator(String config, String resource) throws Exception {
		ServerLevel level = Worlds.start(folder, config).overworld();
		Worlds.place(level, "skyblock_resources:wooden_generator", POS);
		Worlds.use(level, POS, Direction.UP, Worlds.stack(resource, 1));
		return level;
	}

	/**
	 * Total items over all slots of the container at pos.
	 */
	private static int count(ServerLevel level, BlockPos pos) {
		Container container = (Container) level.getBlockEntity(pos);
		int count = 0;
		for (int slot = 0; slot < container.getContainerSize(); slot++)
			count += container.getItem(slot).getCount();
		return count;
	}

	@Test
	void puttingAResourceInTakesOneItemAndShowsItAboveTheBlock() throws Exception {
		ServerLevel level = Worlds.start(folder, "").overworld();
		Worlds.place(level, "skyblock_resources:wooden_generator", POS);
		assertEquals("empty", Worlds.data(level, POS, "resource_name"));
		assertEquals("DOWN", Worlds.data(level, POS, "output_direction"));
		ItemStack hand = Worlds.stack("minecraft:cobblestone", 3);
		assertEquals(InteractionResult.SUCCESS, Worlds.use(level, POS, Direction.UP, hand));
		assertEquals(2, hand.getCount());
		assertEquals("minecraft:cobblestone", Worlds.data(level, POS, "resource_name"));
		// Relies on the display being the first entity in the level.
		ItemEntity display = (ItemEntity) level.getEntities().getFirst();
		assertEquals(Worlds.data(level, POS, "item_uuid"), display.getStringUUID());
		assertEquals("display", display.getItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("type", ""));
		assertTrue(display.position().y > POS.getY());
		// Holding a resource already: another accepted item changes nothing.
		assertEquals(InteractionResult.PASS, Worlds.use(level, POS, Direction.UP, Worlds.stack("minecraft:dirt", 1)));
		assertEquals("minecraft:cobblestone", Worlds.data(level, POS, "resource_name"));
	}

	@Test
	void anItemOutsideTheTierIsRefused() throws Exception {
		// Diamond ore is not a wooden item, so no resource is set and no display spawns.
		ServerLevel level = woodenGenerator("", "minecraft:diamond_ore");
		assertEquals("empty", Worlds.data(level, POS, "resource_name"));
		assertTrue(level.getEntities().isEmpty());
	}

	@Test
	void aStoneGeneratorTakesWoodenItemsOnlyWhileAllowed() throws Exception {
		for (boolean allowed : new boolean[] { true, false }) {
			ServerLevel level = Worlds.start(folder, "[general.non_tree_generators]\nallow_previous_tier_items = " + allowed + "\n").overworld();
			Worlds.place(level, "skyblock_resources:stone_generator", POS);
			// Dirt is not a stone item, so it goes in only through the wooden fallback.
			Worlds.use(level, POS, Direction.UP, Worlds.stack("minecraft:dirt", 1));
			assertEquals(allowed ? "minecraft:dirt" : "empty", Worlds.data(level, POS, "resource_name"));
			Worlds.use(level, POS, Direction.UP, Worlds.stack("minecraft:andesite", 1));
			// When allowed, dirt is already held and andesite is turned away; when not, dirt was
			// refused, so andesite, a stone item, goes in.
			assertEquals(allowed ? "minecraft:dirt" : "minecraft:andesite", Worlds.data(level, POS, "resource_name"));
		}
	}

	@Test
	void theScrewdriverSetsTheOutputFace() throws Exception {
		ServerLevel level = woodenGenerator("", "minecraft:cobblestone");
		// Clicking the north face stores the name of Direction.NORTH.
		Worlds.use(level, POS, Direction.NORTH, Worlds.stack("skyblock_resources:screwdriver", 1));
		assertEquals("NORTH", Worlds.data(level, POS, "output_direction"));
	}

	@Test
	void breakingEachGeneratorDropsItsOwnResourceAndRemovesItsDisplay() throws Exception {
		ServerLevel level = woodenGenerator("", "minecraft:cobblestone");
		BlockPos other = new BlockPos(5, 64, 0);
		Worlds.place(level, "skyblock_resources:netherite_generator", other);
		Worlds.use(level, other, Direction.UP, Worlds.stack("minecraft:obsidian", 1));
		// Breaks the netherite generator first, then the wooden one, so each check sees only its
		// own drop and display.
		for (BlockPos pos : List.of(other, POS)) {
			String resource = Worlds.data(level, pos, "resource_name");
			String display = Worlds.data(level, pos, "item_uuid");
			List<Entity> before = level.getEntities();
			new ServerPlayerGameMode(level).destroyBlock(pos);
			// Entities new since the break are the drops.
			List<Entity> drops = level.getEntities().stream().filter(entity -> !before.contains(entity)).toList();
			assertEquals(1, drops.size());
			// ItemStack.toString gives the count, then the id, so on the first pass the single
			// dropped resource reads "1 minecraft:obsidian".
			assertEquals("1 " + resource, ((ItemEntity) drops.getFirst()).getItem().toString());
			assertTrue(level.getEntities().stream().noneMatch(entity -> entity.getStringUUID().equals(display)));
			assertEquals(resource, SkyblockResourcesModVariables.MapVariables.get(level).GLOBAL_RESOURCE_NAME);
		}
	}

	@Test
	void aBlockGeneratorMakesItsItemsOnItsCycleUpToItsMaximum() throws Exception {
		ServerLevel level = woodenGenerator("[wooden]\nwooden_max_items = 5.0\n", "minecraft:cobblestone");
		// The timer stands at 39 of the 40-tick wooden cycle, so nothing is made yet.
		level.getServer().tick(39);
		assertEquals(0, count(level, POS));
		level.getServer().tick(1);
		// The 40th tick completes the cycle: 2 items.
		assertEquals(2, count(level, POS));
		level.getServer().tick(40 * 5);
		// Five more cycles would reach 12, but the cap of 5 stops the count at 2, 4, 5.
		assertEquals(5, count(level, POS));
	}

	@Test
	void theCycleComesFromTheConfigFile() throws Exception {
		MinecraftServer server = Worlds.start(folder, "[wooden]\nwooden_max_ticks_per_generation = 20.0\n");
		ServerLevel level = server.overworld();
		Worlds.place(level, "skyblock_resources:wooden_generator", POS);
		Worlds.use(level, POS, Direction.UP, Worlds.stack("minecraft:sand", 1));
		// With the cycle shortened to 20, 20 ticks give the first 2 items.
		server.tick(20);
		assertEquals(2, count(level, POS));
	}

	@Test
	void itemsGoIntoTheContainerOnTheOutputFaceOnly() throws Exception {
		ServerLevel level = woodenGenerator("", "minecraft:gravel");
		level.getServer().tick(80);
		// After two cycles there are 4 items, and nothing goes out with no container below.
		assertEquals(4, count(level, POS));
		Worlds.place(level, "minecraft:chest", BELOW);
		level.getServer().tick(40);
		// Each cycle makes 2 and pushes up to the wooden transfer of 2 from each slot.
		assertEquals(2, count(level, BELOW));
		// Third cycle: 6 made, all stacked in slot 0, then 2 pushed down from it, leaving 4.
		assertEquals(4, count(level, POS));
		Worlds.use(level, POS, Direction.EAST, Worlds.stack("skyblock_resources:screwdriver", 1));
		level.getServer().tick(40);
		assertEquals(2, count(level, BELOW));
		// With the face turned east, where no container stands, the 2 new items stay: 6 in the
		// generator and still 2 in the chest.
		assertEquals(6, count(level, POS));
	}

	@Test
	void aTreeGeneratorPushesNoMoreThanASlotHolds() throws Exception {
		ServerLevel level = Worlds.start(folder, "").overworld();
		Worlds.place(level, "skyblock_resources:wooden_tree_generator", POS);
		((Container) level.getBlockEntity(POS)).setItem(0, Worlds.stack("minecraft:apple", 2));
		Worlds.place(level, "minecraft:chest", BELOW);
		level.getServer().tick(1201);
		// After 1201 ticks the chest holds exactly the 2 apples that slot 0 had, and no more.
		assertEquals("2 minecraft:apple", ((Container) level.getBlockEntity(BELOW)).getItem(0).toString());
		assertEquals(2, count(level, BELOW));
	}

	@Test
	void whatAChestSlotTurnsAwayGoesIntoTheNextSlot() throws Exception {
		ServerLevel level = Worlds.start(folder, "").overworld();
		Worlds.place(level, "skyblock_resources:wooden_generator", POS);
		((Container) level.getBlockEntity(POS)).setItem(0, Worlds.stack("skyblock_resources:screwdriver", 2));
		Worlds.place(level, "minecraft:chest", BELOW);
		// No resource is set, so on the 40th tick only the output step acts.
		level.getServer().tick(40);
		// The chest's first slot keeps one and its second takes the other, so both reach the
		// chest.
		assertEquals("1 skyblock_resources:screwdriver", ((Container) level.getBlockEntity(BELOW)).getItem(1).toString());
		assertEquals(2, count(level, BELOW));
	}

	@Test
	void aHopperTakesItemsOutThroughTheCapability() throws Exception {
		ServerLevel level = woodenGenerator("", "minecraft:cobblestone");
		level.getServer().tick(40);
		ResourceHandler<ItemResource> handler = level.getCapability(Capabilities.Item.BLOCK, POS, Direction.DOWN);
		// One of the 2 cobblestone made on the first cycle comes out, leaving 1.
		assertEquals(1, handler.extract(0, handler.getResource(0), 1, null));
		assertEquals(1, count(level, POS));
		// Inserting returns 0 because canPlaceItemThroughFace is false for every slot.
		assertEquals(0, handler.insert(1, handler.getResource(0), 1, null));
	}

	@Test
	void aGeneratorAndTheMapVariablesSurviveASaveAndLoad() throws Exception {
		MinecraftServer server = Worlds.start(folder, "");
		Worlds.place(server.overworld(), "skyblock_resources:wooden_generator", BELOW);
		Worlds.use(server.overworld(), BELOW, Direction.UP, Worlds.stack("minecraft:dirt", 1));
		// Breaking the dirt generator leaves dirt in the map variables for the check after the
		// reload.
		new ServerPlayerGameMode(server.overworld()).destroyBlock(BELOW);
		Worlds.place(server.overworld(), "skyblock_resources:wooden_generator", POS);
		Worlds.use(server.overworld(), POS, Direction.UP, Worlds.stack("minecraft:cobblestone", 1));
		// Over 50 ticks the timer reaches 40 and resets after the first 2 items, then climbs to
		// 10.
		server.tick(50);
		server.reload();
		ServerLevel level = server.overworld();
		assertEquals("minecraft:dirt", SkyblockResourcesModVariables.MapVariables.get(level).GLOBAL_RESOURCE_NAME);
		assertTrue(SkyblockResourcesModVariables.MapVariables.get(level).ALL_ITEMS.contains("minecraft:cobblestone"));
		assertEquals("minecraft:cobblestone", Worlds.data(level, POS, "resource_name"));
		// Both the timer in the persistent data and the slots came back.
		assertEquals(10, level.getBlockEntity(POS).getPersistentData().getDoubleOr("timer", 0));
		assertEquals(2, count(level, POS));
		server.tick(30);
		// 10 + 30 = 40 completes the next cycle; nothing stands below POS any more, so all 4 items
		// stay.
		assertEquals(4, count(level, POS));
	}
}
