/*
 * Mod entry point: hooks each deferred register (blocks, block entities, items, creative tabs,
 * recipe serializers and recipe types) onto the mod event bus. It then registers the common config
 * spec, whose values the generator blocks read on every tick.
 */
package net.dalletra.skyblockresources;

import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.init.SkyblockResourcesModBlockEntities;
import net.dalletra.skyblockresources.init.SkyblockResourcesModBlocks;
import net.dalletra.skyblockresources.init.SkyblockResourcesModItems;
import net.dalletra.skyblockresources.init.SkyblockResourcesModRecipeTypes;
import net.dalletra.skyblockresources.init.SkyblockResourcesModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("skyblock_resources")
public class SkyblockResourcesMod {
	public SkyblockResourcesMod(IEventBus modEventBus, ModContainer modContainer) {
		SkyblockResourcesModBlocks.REGISTRY.register(modEventBus);
		SkyblockResourcesModBlockEntities.REGISTRY.register(modEventBus);
		SkyblockResourcesModItems.REGISTRY.register(modEventBus);
		SkyblockResourcesModTabs.REGISTRY.register(modEventBus);
		SkyblockResourcesModRecipeTypes.REGISTRY.register(modEventBus);
		// Recipe types sit in a second register beside the serializers, and this is the only place
		// it is hooked on, so without this line the tree_drops type would not be registered.
		SkyblockResourcesModRecipeTypes.TYPES.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.COMMON, ConfigurationConfiguration.SPEC);
	}
}
