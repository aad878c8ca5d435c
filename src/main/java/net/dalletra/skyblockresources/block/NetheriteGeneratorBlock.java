/*
 * Netherite tier, the top block generator: its 32-slot entity runs the shared tick procedure with
 * the netherite config values. It takes netherite items, or items of all four lower tiers while
 * those are allowed.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.block.entity.NetheriteGeneratorBlockEntity;
import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.procedures.GeneratorOnTickUpdateProcedure;

public class NetheriteGeneratorBlock extends GeneratorBlock {
	public NetheriteGeneratorBlock(Properties properties) {
		super(properties, NetheriteGeneratorBlockEntity::new, (world, x, y, z) -> GeneratorOnTickUpdateProcedure.execute(world, x, y, z, ConfigurationConfiguration.NETHERITE_MAX_TICKS.get(), ConfigurationConfiguration.NETHERITE_ITEMS.get(),
				ConfigurationConfiguration.NETHERITE_MAX_ITEMS.get(), ConfigurationConfiguration.NETHERITE_MAX_TRANSFER.get()), "netherite_items", "wooden_items", "stone_items", "iron_items", "diamond_items");
	}
}
