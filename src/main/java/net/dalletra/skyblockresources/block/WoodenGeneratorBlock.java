/*
 * Lowest block generator tier: a 2-slot entity and the shared tick procedure with the wooden
 * config values. It accepts only wooden_items, as there is no lower tier to fall back on.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.WoodenGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.GeneratorOnTickUpdateProcedure;

public class WoodenGeneratorBlock extends GeneratorBlock {
	public WoodenGeneratorBlock(Properties properties) {
		super(properties, WoodenGeneratorBlockEntity::new, (world, x, y, z) -> GeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.WOODEN_MAX_TICKS.get(), ConfigurationConfiguration.WOODEN_ITEMS.get(),
				ConfigurationConfiguration.WOODEN_MAX_ITEMS.get(), ConfigurationConfiguration.WOODEN_MAX_TRANSFER.get()), "wooden_items");
	}
}
