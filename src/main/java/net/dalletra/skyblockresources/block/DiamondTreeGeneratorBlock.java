/*
 * Diamond tree generator: a 4-slot generator ticked by the diamond tree procedure that takes only
 * diamond_tree_items, since it names no lower-tier tags.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.DiamondTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.procedures.DiamondTreeGeneratorOnTickUpdateProcedure;

public class DiamondTreeGeneratorBlock extends GeneratorBlock {
	public DiamondTreeGeneratorBlock(Properties properties) {
		super(properties, DiamondTreeGeneratorBlockEntity::new, DiamondTreeGeneratorOnTickUpdateProcedure::execute, "diamond_tree_items");
	}
}
