/*
 * Block entity of the iron generator: the registered iron type with 8 slots, or 8 × 64 = 512 items
 * of a 64-stacking resource.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class IronGeneratorBlockEntity extends GeneratorBlockEntity {
	public IronGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.IRON_GENERATOR.get(), position, state, 8);
	}
}
