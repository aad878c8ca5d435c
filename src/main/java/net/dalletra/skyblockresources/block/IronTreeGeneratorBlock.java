/*
 * Iron tree generator: reuses the wooden tree procedure but hands it the iron tree cycle length
 * and transfer limit, read from the config on each tick. It takes only iron_tree_items.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.IronTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.WoodenTreeGeneratorOnTickUpdateProcedure;

public class IronTreeGeneratorBlock extends GeneratorBlock {
	public IronTreeGeneratorBlock(Properties properties) {
		super(properties, IronTreeGeneratorBlockEntity::new, (world, x, y, z) -> WoodenTreeGeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.IRON_TREE_MAX_TICKS.get(), ConfigurationConfiguration.IRON_TREE_MAX_TRANSFER.get()), "iron_tree_items");
	}
}
