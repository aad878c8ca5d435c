/*
 * Wooden tree generator: the tree procedure is called with just the world and position, and the
 * block takes only wooden_tree_items.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.WoodenTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.procedures.WoodenTreeGeneratorOnTickUpdateProcedure;

public class WoodenTreeGeneratorBlock extends GeneratorBlock {
	public WoodenTreeGeneratorBlock(Properties properties) {
		super(properties, WoodenTreeGeneratorBlockEntity::new, WoodenTreeGeneratorOnTickUpdateProcedure::execute, "wooden_tree_items");
	}
}
