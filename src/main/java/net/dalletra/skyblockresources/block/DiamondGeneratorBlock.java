/*
 * Diamond tier of the block generators: it feeds the shared tick procedure the diamond settings
 * and takes diamond items, or wooden, stone and iron ones while lower tiers are allowed.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.DiamondGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.GeneratorOnTickUpdateProcedure;

public class DiamondGeneratorBlock extends GeneratorBlock {
	public DiamondGeneratorBlock(Properties properties) {
		// The settings are read inside the lambda, so each tick sees the current config values.
		super(properties, DiamondGeneratorBlockEntity::new, (world, x, y, z) -> GeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.DIAMOND_MAX_TICKS.get(), ConfigurationConfiguration.DIAMOND_ITEMS.get(),
				ConfigurationConfiguration.DIAMOND_MAX_ITEMS.get(), ConfigurationConfiguration.DIAMOND_MAX_TRANSFER.get()), "diamond_items", "wooden_items", "stone_items", "iron_items");
	}
}
