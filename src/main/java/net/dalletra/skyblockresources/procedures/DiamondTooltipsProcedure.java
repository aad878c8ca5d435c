/*
 * Adds lines to the diamond generator item's tooltip on the client: the production rate, the
 * capacity, and the accepted blocks taken from the world's saved ALL_ITEMS list and filtered by
 * item tags. The event handler passes the client level, and the public overload passes a null
 * event. The header lines go in at fixed indices 1 to 3, and each accepted block is inserted after
 * them by a running counter.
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
public class DiamondTooltipsProcedure {
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		// Minecraft.getInstance().level is the client-side level, so the tick rate and the saved
		// list are read from the client's copy.
		execute(event, Minecraft.getInstance().level, event.getItemStack(), event.getToolTip());
	}

	public static void execute(LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		execute(null, world, itemstack, tooltip);
	}

	/**
	 * A null tooltip ends the call at once, and any item other than the diamond generator leaves
	 * the tooltip unchanged.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The counter starts at 4 so that accepted blocks follow the header at index 3 in list
		// order; it is cast to int on each insert.
		double TooltipLine = 4;
		if (itemstack.getItem() == SkyblockResourcesModBlocks.DIAMOND_GENERATOR.get().asItem()) {
			// Seconds are the configured ticks divided by the tick rate, taken from the server
			// when there is one and otherwise from the level cast to Level. For example, 400 ticks
			// at 20 per second shows "20.0", because the division is done on doubles.
			tooltip.add(1, Component.literal(("§a\u00A7oProduces " + (int) ConfigurationConfiguration.DIAMOND_ITEMS.get().doubleValue() + " items" + " every "
					+ ConfigurationConfiguration.DIAMOND_MAX_TICKS.get().doubleValue() / (world.getServer() != null ? world.getServer().tickRateManager().tickrate() : ((Level) world).tickRateManager().tickrate()) + " seconds")));
			// The (int) cast drops any fractional part of the configured capacity.
			tooltip.add(2, Component.literal(("§a\u00A7oHolds " + (int) ConfigurationConfiguration.DIAMOND_MAX_ITEMS.get().doubleValue() + " items")));
			tooltip.add(3, Component.literal("Accepts the following blocks: "));
			// Accepted blocks follow the header, one line each. Entries are
			// lower-cased and parsed as item ids.
			for (Object arraylistiterator : (SkyblockResourcesModVariables.MapVariables.get(world).ALL_ITEMS)) {
				// Each entry is turned into an item by its lower-cased id and listed only if that
				// item is in the skyblock_resources:diamond_items tag; square brackets are
				// stripped from the display name.
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:diamond_items")))) {
					tooltip.add((int) TooltipLine++, Component.literal(("§6  "
							+ new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", ""))));
				}
				// With ALLOW_PREVIOUS on, items in the wooden, stone or iron tags are listed too.
				// This check is separate from the diamond one, so an item in both groups is added
				// twice.
				if (ConfigurationConfiguration.ALLOW_PREVIOUS.get()) {
					if ((new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:wooden_items")))
							|| new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:stone_items")))
							|| new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:iron_items"))))) {
						tooltip.add((int) TooltipLine++, Component.literal(("§6  "
								+ new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", ""))));
					}
				}
			}
		}
	}
}
