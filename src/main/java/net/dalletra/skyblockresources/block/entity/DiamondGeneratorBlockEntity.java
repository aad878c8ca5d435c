/*
 * Block entity of the diamond generator: the registered diamond type with 16 slots, room for 16 ×
 * 64 = 1024 items of a resource that stacks to 64.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DiamondGeneratorBlockEntity extends GeneratorBlockEntity {
	public DiamondGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.DIAMOND_GENERATOR.get(), position, state, 16);
	}
}
