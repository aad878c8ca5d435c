/*
 * Adds wooden-generator details to client item tooltips. When the hovered stack is the wooden
 * generator block's item, three lines go in below the name: the output count, the cycle time in
 * seconds and the capacity. A header and one gold line per accepted item follow them. The event
 * handler passes the client level, the stack and its tooltip list to the shared execute, which
 * edits that list in place.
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
public class WoodenTooltipsProcedure {
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		// Minecraft.getInstance().level is the client world, used both for the accepted-item list
		// and as the fallback source of the tick rate.
		execute(event, Minecraft.getInstance().level, event.getItemStack(), event.getToolTip());
	}

	public static void execute(LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		execute(null, world, itemstack, tooltip);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Accepted-item names start at index 4, right after the lines inserted at 1 to 3;
		// inserting at index 1 needs the tooltip to already hold its name line.
		double TooltipLine = 4;
		if (itemstack.getItem() == SkyblockResourcesModBlocks.WOODEN_GENERATOR.get().asItem()) {
			// Seconds are WOODEN_MAX_TICKS divided by the tick rate, read from the server when one
			// is present and otherwise from the level itself; e.g. 100 ticks at 20 ticks per
			// second gives 5.
			tooltip.add(1, Component.literal(("\u00A7a\u00A7o" + "Produces " + (int) (double) ConfigurationConfiguration.WOODEN_ITEMS.get() + " items every "
					+ ConfigurationConfiguration.WOODEN_MAX_TICKS.get() / (world.getServer() != null ? world.getServer().tickRateManager().tickrate() : ((Level) world).tickRateManager().tickrate()) + " seconds")));
			tooltip.add(2, Component.literal(("\u00A7a\u00A7o" + "Holds " + (int) (double) ConfigurationConfiguration.WOODEN_MAX_ITEMS.get() + " items")));
			tooltip.add(3, Component.literal("Accepts the following blocks: "));
			// ALL_ITEMS entries are lowercased and read as item ids. Only items in the
			// wooden_items tag are listed, and they follow the inserted lines.
			for (Object arraylistiterator : SkyblockResourcesModVariables.MapVariables.get(world).ALL_ITEMS) {
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))))
						.is(ItemTags.create(Identifier.parse("skyblock_resources:wooden_items")))) {
					// getDisplayName wraps the name in square brackets, which are stripped here;
					// the post-increment puts each following name one index further down.
					tooltip.add((int) TooltipLine++, Component.literal(("\u00A76" + "  " + new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((("" + arraylistiterator).toLowerCase(Locale.ENGLISH))))).getDisplayName().getString())
							.replaceAll("[\\[\\]]", "")));
				}
			}
		}
	}
}
