/*
 * Stone tier of the block generators: ticks the shared procedure with the stone config values and
 * takes stone items, or wooden ones while allow_previous_tier_items is on, as the stone generator
 * test checks with dirt and andesite.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.StoneGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.GeneratorOnTickUpdateProcedure;

public class StoneGeneratorBlock extends GeneratorBlock {
	public StoneGeneratorBlock(Properties properties) {
		super(properties, StoneGeneratorBlockEntity::new, (world, x, y, z) -> GeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.STONE_MAX_TICKS.get(), ConfigurationConfiguration.STONE_ITEMS.get(),
				ConfigurationConfiguration.STONE_MAX_ITEMS.get(), ConfigurationConfiguration.STONE_MAX_TRANSFER.get()), "stone_items", "wooden_items");
	}
}
