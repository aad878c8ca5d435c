/*
 * Adds extra tooltip lines to the netherite generator's item on the client. The event handler
 * passes the client level, the hovered stack and the tooltip list into the private execute. That
 * method inserts a production line, a capacity line and a header right after the first tooltip
 * line. It then lists every item in the world's saved ALL_ITEMS that the generator accepts. The
 * production time is computed from the server or level tick rate.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.List;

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

/**
 * Subscribed only on the client side, so the handler never runs on a dedicated server.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class NetheriteTooltipsProcedure {
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		// The client's current level supplies both the tick rate and the saved ALL_ITEMS list read
		// below.
		execute(event, Minecraft.getInstance().level, event.getItemStack(), event.getToolTip());
	}

	/**
	 * Public entry for callers without an event; it delegates with a null event.
	 */
	public static void execute(LevelAccessor world, ItemStack itemstack, List<Component> tooltipcontents) {
		execute(null, world, itemstack, tooltipcontents);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, ItemStack itemstack, List<Component> tooltipcontents) {
		if (tooltipcontents == null)
			return;
		// Starts at 4, the index right after the three fixed lines inserted at 1 to 3. It is
		// post-incremented on each accepted item, so names appear in ALL_ITEMS order.
		double TooltipLine = 4;
		// Only the netherite generator's item gets these lines; tooltips of all other items are
		// left as they are.
		if (itemstack.getItem() == (SkyblockResourcesModBlocks.NETHERITE_GENERATOR.get()).asItem()) {
			// Tick count divided by the tick rate gives seconds
			tooltipcontents.add(1, Component.literal("§a§oProduces " + (int) ConfigurationConfiguration.NETHERITE_ITEMS.get().doubleValue() + " items every "
					+ ConfigurationConfiguration.NETHERITE_MAX_TICKS.get().doubleValue() / (world.getServer() != null ? world.getServer().tickRateManager().tickrate() : ((Level) world).tickRateManager().tickrate()) + " seconds"));
			// The (int) casts drop the fraction of the config doubles, so 64.0 shows as 64. The
			// seconds value above is not cast: 200 ticks at 20 ticks per second shows as 10.0.
			tooltipcontents.add(2, Component.literal("§a§oHolds " + (int) ConfigurationConfiguration.NETHERITE_MAX_ITEMS.get().doubleValue() + " items"));
			tooltipcontents.add(3, Component.literal("Accepts the following blocks: "));
			// Each entry is turned into a string, lowercased and parsed as an item id. Accepted
			// items follow the fixed lines, in ALL_ITEMS order.
			for (Object entry : SkyblockResourcesModVariables.MapVariables.get(world).ALL_ITEMS) {
				// Lowercasing lets mixed-case entries parse as item identifiers. Entries in the
				// netherite_items tag are always listed.
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:netherite_items")))) {
					// The square brackets that getDisplayName puts around the name are stripped,
					// so "[Oak Log]" becomes "Oak Log", indented by two spaces.
					tooltipcontents.add((int) TooltipLine++, Component.literal("§6  " + new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", "")));
				}
				// Lower tier items are accepted too when allowed by the config
				if (ConfigurationConfiguration.ALLOW_PREVIOUS.get()
						&& (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:wooden_items")))
								|| new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:stone_items")))
								|| new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:iron_items")))
								|| new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).is(ItemTags.create(Identifier.parse("skyblock_resources:diamond_items"))))) {
					// Uses the same line format as the netherite entries and shares the same
					// running index.
					tooltipcontents.add((int) TooltipLine++, Component.literal("§6  " + new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((entry + "").toLowerCase(java.util.Locale.ENGLISH)))).getDisplayName().getString().replaceAll("[\\[\\]]", "")));
				}
			}
		}
	}
}
