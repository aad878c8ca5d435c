/*
 * Registers a block item for each generator block, named after the block, and the screwdriver that
 * GeneratorBlock checks for to set a generator's output face. All items go through REGISTRY into
 * the skyblock_resources namespace, and the mod constructor hooks that register onto the event
 * bus.
 */
package net.dalletra.skyblockresources.init;

import net.dalletra.skyblockresources.item.ScrewdriverItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SkyblockResourcesModItems {
	/**
	 * Declared before the item fields because their static initializers call block(), which uses
	 * it.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("skyblock_resources");
	public static final DeferredItem<Item> WOODEN_GENERATOR = block(SkyblockResourcesModBlocks.WOODEN_GENERATOR);
	public static final DeferredItem<Item> STONE_GENERATOR = block(SkyblockResourcesModBlocks.STONE_GENERATOR);
	public static final DeferredItem<Item> IRON_GENERATOR = block(SkyblockResourcesModBlocks.IRON_GENERATOR);
	public static final DeferredItem<Item> DIAMOND_GENERATOR = block(SkyblockResourcesModBlocks.DIAMOND_GENERATOR);
	public static final DeferredItem<Item> NETHERITE_GENERATOR = block(SkyblockResourcesModBlocks.NETHERITE_GENERATOR);
	/**
	 * GeneratorBlock.useItemOn compares held items against this entry to treat a click as a face
	 * change.
	 */
	public static final DeferredItem<Item> SCREWDRIVER = REGISTRY.registerItem("screwdriver", ScrewdriverItem::new);
	public static final DeferredItem<Item> WOODEN_TREE_GENERATOR = block(SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR);
	public static final DeferredItem<Item> STONE_TREE_GENERATOR = block(SkyblockResourcesModBlocks.STONE_TREE_GENERATOR);
	public static final DeferredItem<Item> IRON_TREE_GENERATOR = block(SkyblockResourcesModBlocks.IRON_TREE_GENERATOR);
	public static final DeferredItem<Item> DIAMOND_TREE_GENERATOR = block(SkyblockResourcesModBlocks.DIAMOND_TREE_GENERATOR);
	public static final DeferredItem<Item> NETHERITE_TREE_GENERATOR = block(SkyblockResourcesModBlocks.NETHERITE_TREE_GENERATOR);

	/**
	 * The item takes the block's registry name, so Block.asItem() finds it once both are registered.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		// block.get() sits inside the factory, so the block is looked up only when the item is
		// built, after blocks are registered; getId() needs no registration.
		return REGISTRY.registerItem(block.getId().getPath(), properties -> new BlockItem(block.get(), properties));
	}
}
