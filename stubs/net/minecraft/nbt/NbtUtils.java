// Stand-in for Minecraft's NBT helpers: a block state as a tag.
package net.minecraft.nbt;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
	public static BlockState readBlockState(Registry<Block> blocks, CompoundTag tag) {
		return blocks.getValue(Identifier.parse(tag.getStringOr("Name", "minecraft:air"))).defaultBlockState();
	}

	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		// Only the name is written; Minecraft also writes the state's Properties.
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		return tag;
	}
}
