/*
 * Block entity of the wooden tree generator: its registered type and 4 slots, room for 4 × 64 =
 * 256 items stacking to 64.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class WoodenTreeGeneratorBlockEntity extends GeneratorBlockEntity {
	public WoodenTreeGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.WOODEN_TREE_GENERATOR.get(), position, state, 4);
	}
}
