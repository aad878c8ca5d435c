/*
 * Registers one creative-mode tab in the mod's namespace through a deferred register, so the tab
 * is built only when the register fires. The tab shows the netherite generator block as its icon
 * and has a search bar. It lists the five generator tiers, then the screwdriver, then the five
 * tree generator tiers.
 */
package net.dalletra.skyblockresources.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SkyblockResourcesModTabs {
	/**
	 * Entries added to this register exist only once it is attached to an event bus and the
	 * creative-mode-tab registry event fires.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
			"skyblock_resources");
	/**
	 * The icon is a supplier, so the block holder is resolved only when the icon is first needed,
	 * after blocks are registered; the order of the accept calls below sets the display order in
	 * the tab.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = REGISTRY.register("creative_tab", () -> CreativeModeTab.builder().title(Component.translatable("item_group.skyblock_resources.creative_tab")).icon(() -> new ItemStack(SkyblockResourcesModBlocks.NETHERITE_GENERATOR.get())).displayItems((parameters, tabData) -> {
		tabData.accept(SkyblockResourcesModBlocks.WOODEN_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.STONE_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.IRON_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.DIAMOND_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.NETHERITE_GENERATOR.get().asItem());
		// The screwdriver holder already yields an item, so it needs no asItem conversion, unlike
		// the block entries around it.
		tabData.accept(SkyblockResourcesModItems.SCREWDRIVER.get());
		tabData.accept(SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.STONE_TREE_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.IRON_TREE_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.DIAMOND_TREE_GENERATOR.get().asItem());
		tabData.accept(SkyblockResourcesModBlocks.NETHERITE_TREE_GENERATOR.get().asItem());
	}).withSearchBar().build());
}
