/*
 * Stone tree generator: the wooden tree procedure driven by the stone tree cycle length and
 * transfer limit, both fetched from the config each tick. Only stone_tree_items go in.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.StoneTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.WoodenTreeGeneratorOnTickUpdateProcedure;

public class StoneTreeGeneratorBlock extends GeneratorBlock {
	public StoneTreeGeneratorBlock(Properties properties) {
		super(properties, StoneTreeGeneratorBlockEntity::new, (world, x, y, z) -> WoodenTreeGeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.STONE_TREE_MAX_TICKS.get(), ConfigurationConfiguration.STONE_TREE_MAX_TRANSFER.get()), "stone_tree_items");
	}
}
