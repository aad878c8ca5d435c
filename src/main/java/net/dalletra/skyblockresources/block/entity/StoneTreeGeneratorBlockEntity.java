/*
 * Block entity of the stone tree generator: its registered type and 4 slots, room for 4 × 64 = 256
 * items stacking to 64.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class StoneTreeGeneratorBlockEntity extends GeneratorBlockEntity {
	public StoneTreeGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.STONE_TREE_GENERATOR.get(), position, state, 4);
	}
}
