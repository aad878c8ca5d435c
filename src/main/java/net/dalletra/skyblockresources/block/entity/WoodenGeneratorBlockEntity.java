/*
 * Block entity of the wooden generator: the registered wooden type with 2 slots, or 2 × 64 = 128
 * items of a 64-stacking resource.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class WoodenGeneratorBlockEntity extends GeneratorBlockEntity {
	public WoodenGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.WOODEN_GENERATOR.get(), position, state, 2);
	}
}
