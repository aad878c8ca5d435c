/*
 * Block entity of the stone generator: the registered stone type with 4 slots, or 4 × 64 = 256
 * items of a 64-stacking resource.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class StoneGeneratorBlockEntity extends GeneratorBlockEntity {
	public StoneGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.STONE_GENERATOR.get(), position, state, 4);
	}
}
