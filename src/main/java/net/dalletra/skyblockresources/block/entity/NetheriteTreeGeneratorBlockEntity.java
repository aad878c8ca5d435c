/*
 * Block entity of the netherite tree generator: its registered type and 4 slots, room for 4 × 64 =
 * 256 items stacking to 64.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteTreeGeneratorBlockEntity extends GeneratorBlockEntity {
	public NetheriteTreeGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.NETHERITE_TREE_GENERATOR.get(), position, state, 4);
	}
}
