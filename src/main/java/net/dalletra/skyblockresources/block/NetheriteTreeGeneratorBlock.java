/*
 * Netherite tree generator: the netherite tree procedure ticks its 4-slot entity, and only
 * netherite_tree_items go in.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.NetheriteTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.procedures.NetheriteTreeGeneratorOnTickUpdateProcedure;

public class NetheriteTreeGeneratorBlock extends GeneratorBlock {
	public NetheriteTreeGeneratorBlock(Properties properties) {
		super(properties, NetheriteTreeGeneratorBlockEntity::new, NetheriteTreeGeneratorOnTickUpdateProcedure::execute, "netherite_tree_items");
	}
}
