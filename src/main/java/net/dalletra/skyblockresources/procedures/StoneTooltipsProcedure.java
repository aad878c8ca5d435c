/*
 * Adds lines to the client-side tooltip of the stone generator item: its production rate and
 * capacity from the config, then a list of accepted items. The event handler passes the hovered
 * stack and the tooltip list to execute, which inserts its lines right after the first tooltip
 * line. Accepted items come from the saved ALL_ITEMS list, filtered by the stone_items tag and,
 * when ALLOW_PREVIOUS is on, also by the wooden_items tag.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.init.SkyblockResourcesModBlocks;
import net.dalletra.skyblockresources.network.SkyblockResourcesModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(Dist.CLIENT)
public class StoneTooltipsProcedure {
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		execute(event, Minecraft.getInstance().level, event.getItemStack(), event.getToolTip());
	}

	public static void execute(LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		execute(null, world, itemstack, tooltip);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// This is the index for the next accepted-item line. It starts below the three header
		// lines at indices 1 to 3 and grows with each item added.
		double TooltipLine = 4;
		if (itemstack.getItem() == SkyblockResourcesModBlocks.STONE_GENERATOR.get().asItem()) {
			// Seconds are STONE_MAX_TICKS divided by the tick rate, taken from the server when one
			// is reachable and otherwise from the client level; for example, 200 ticks at 20 per
			// second gives 10 seconds. §a§o makes the line green italic.
			tooltip.add(1, Component.literal("§a§oProduces " + (int) (double) (ConfigurationConfiguration.STONE_ITEMS.get()) + " items every "
					+ ConfigurationConfiguration.STONE_MAX_TICKS.get() / (world.getServer() != null ? world.getServer().tickRateManager().tickrate() : ((Level) world).tickRateManager().tickrate()) + " seconds"));
			tooltip.add(2, Component.literal("§a§oHolds " + (int) (double) (ConfigurationConfiguration.STONE_MAX_ITEMS.get()) + " items"));
			tooltip.add(3, Component.literal("Accepts the following blocks: "));
			for (Object arraylistiterator : (SkyblockResourcesModVariables.MapVariables.get(world).ALL_ITEMS)) {
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + (arraylistiterator)).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:stone_items")))) {
					// The brackets that the display name wraps around the item name are stripped,
					// and §6 colours the entry gold.
					tooltip.add((int) TooltipLine++, Component.literal("§6  "
							+ new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + (arraylistiterator)).toLowerCase(Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", "")));
				}
				// An item in both tags is listed twice when ALLOW_PREVIOUS is on.
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + (arraylistiterator)).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:wooden_items")))
						&& (ConfigurationConfiguration.ALLOW_PREVIOUS.get())) {
					tooltip.add((int) TooltipLine++, Component.literal("§6  "
							+ new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + (arraylistiterator)).toLowerCase(Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", "")));
				}
			}
		}
	}

}
