// Stand-in for Minecraft's vanilla blocks: air, the chest, and the blocks the data names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));

	static {
		// Each is a plain Block here, even the saplings and logs, which in the game are their own
		// subclasses that grow or rotate.
		for (String name : ("stone cobblestone dirt sand gravel andesite diorite granite coal_ore iron_ore copper_ore gold_ore redstone_ore lapis_ore diamond_ore emerald_ore ancient_debris obsidian netherrack "
				+ "oak_sapling spruce_sapling birch_sapling jungle_sapling acacia_sapling dark_oak_sapling oak_log spruce_log birch_log jungle_log acacia_log dark_oak_log").split(" "))
			register(name, new Block(BlockBehaviour.Properties.of()));
	}

	private static Block register(String name, Block block) {
		return BuiltInRegistries.BLOCK.register(Identifier.parse(name), block);
	}
}
