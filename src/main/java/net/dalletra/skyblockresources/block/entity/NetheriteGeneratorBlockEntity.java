/*
 * Block entity of the netherite generator: the registered netherite type with 32 slots, or 32 × 64
 * = 2048 items of a 64-stacking resource.
 */
package net.dalletra.skyblockresources.block.entity;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteGeneratorBlockEntity extends GeneratorBlockEntity {
	public NetheriteGeneratorBlockEntity(BlockPos position, BlockState state) {
		super(SkyblockResourcesModBlockEntities.NETHERITE_GENERATOR.get(), position, state, 32);
	}
}
