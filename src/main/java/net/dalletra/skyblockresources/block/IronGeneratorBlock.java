/*
 * Iron tier of the block generators: the shared tick procedure runs with the iron config values,
 * read afresh each tick, and the block takes iron items, or wooden and stone ones while
 * allow_previous_tier_items is on.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.IronGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.GeneratorOnTickUpdateProcedure;

public class IronGeneratorBlock extends GeneratorBlock {
	public IronGeneratorBlock(Properties properties) {
		super(properties, IronGeneratorBlockEntity::new, (world, x, y, z) -> GeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.IRON_MAX_TICKS.get(), ConfigurationConfiguration.IRON_ITEMS.get(),
				ConfigurationConfiguration.IRON_MAX_ITEMS.get(), ConfigurationConfiguration.IRON_MAX_TRANSFER.get()), "iron_items", "wooden_items", "stone_items");
	}
}
