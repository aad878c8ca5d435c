/*
 * Lists, in the client tooltip of the wooden tree generator's item, each ALL_ITEMS entry tagged
 * wooden_tree_items under an inserted header. The event handler passes the client level, the
 * hovered stack and the tooltip list to execute, which edits the list in place.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.List;
import java.util.Locale;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlocks;
import net.dalletra.skyblockresources.network.SkyblockResourcesModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(Dist.CLIENT)
public class WoodenTreeTooltipsProcedure {
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		// No event is forwarded; the world is the client level, which supplies the ALL_ITEMS
		// variables.
		execute(Minecraft.getInstance().level, event.getItemStack(), event.getToolTip());
	}

	public static void execute(LevelAccessor world, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		double TooltipLine = 2;
		if (itemstack.getItem() == SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR.get().asItem()) {
			// The header is inserted at index 1, which requires a non-empty tooltip. Matching
			// names follow it, from index 2 on.
			tooltip.add(1, Component.literal("Accepts the following blocks: "));
			for (Object arraylistiterator : SkyblockResourcesModVariables.MapVariables.get(world).ALL_ITEMS) {
				// Each entry is lowercased and parsed as an item id, and only items in the
				// wooden_tree_items tag are listed.
				if (new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((("" + arraylistiterator).toLowerCase(Locale.ENGLISH)))))
						.is(ItemTags.create(Identifier.parse("skyblock_resources:wooden_tree_items")))) {
					// Square brackets added by getDisplayName are removed, and the post-increment
					// gives each listed name the next index.
					tooltip.add((int) TooltipLine++, Component.literal("\u00A76" + "  " + new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((("" + arraylistiterator).toLowerCase(Locale.ENGLISH))))).getDisplayName().getString().replaceAll("[\\[\\]]", "")));
				}
			}
		}
	}
}
