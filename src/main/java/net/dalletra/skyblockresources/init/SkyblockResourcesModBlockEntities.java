/*
 * Registers ten block entity types, one per generator block, under the skyblock_resources
 * namespace, and exposes each one's inventory to item automation through NeoForge capabilities. At
 * class load, register() only records a factory for each holder. The type itself is built when the
 * deferred register fires, pairing the entity constructor with its block from
 * SkyblockResourcesModBlocks. registerCapabilities later resolves those holders and attaches a
 * sided item handler to each type, so the types must already exist when that event reads them.
 */
package net.dalletra.skyblockresources.init;

import net.dalletra.skyblockresources.block.entity.DiamondGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.DiamondTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.IronGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.IronTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.NetheriteGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.NetheriteTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.StoneGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.StoneTreeGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.WoodenGeneratorBlockEntity;
import net.dalletra.skyblockresources.block.entity.WoodenTreeGeneratorBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

@EventBusSubscriber
public class SkyblockResourcesModBlockEntities {
	/**
	 * Declared before the holders because static fields initialize in source order; otherwise the
	 * register() calls below would run against a null REGISTRY.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "skyblock_resources");
	/**
	 * Each name matches its block's registry name, and each entity constructor must fit
	 * BlockEntitySupplier's (BlockPos, BlockState) shape.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WoodenGeneratorBlockEntity>> WOODEN_GENERATOR = register("wooden_generator", SkyblockResourcesModBlocks.WOODEN_GENERATOR, WoodenGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StoneGeneratorBlockEntity>> STONE_GENERATOR = register("stone_generator", SkyblockResourcesModBlocks.STONE_GENERATOR, StoneGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IronGeneratorBlockEntity>> IRON_GENERATOR = register("iron_generator", SkyblockResourcesModBlocks.IRON_GENERATOR, IronGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DiamondGeneratorBlockEntity>> DIAMOND_GENERATOR = register("diamond_generator", SkyblockResourcesModBlocks.DIAMOND_GENERATOR, DiamondGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NetheriteGeneratorBlockEntity>> NETHERITE_GENERATOR = register("netherite_generator", SkyblockResourcesModBlocks.NETHERITE_GENERATOR, NetheriteGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WoodenTreeGeneratorBlockEntity>> WOODEN_TREE_GENERATOR = register("wooden_tree_generator", SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR, WoodenTreeGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StoneTreeGeneratorBlockEntity>> STONE_TREE_GENERATOR = register("stone_tree_generator", SkyblockResourcesModBlocks.STONE_TREE_GENERATOR, StoneTreeGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IronTreeGeneratorBlockEntity>> IRON_TREE_GENERATOR = register("iron_tree_generator", SkyblockResourcesModBlocks.IRON_TREE_GENERATOR, IronTreeGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DiamondTreeGeneratorBlockEntity>> DIAMOND_TREE_GENERATOR = register("diamond_tree_generator", SkyblockResourcesModBlocks.DIAMOND_TREE_GENERATOR, DiamondTreeGeneratorBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NetheriteTreeGeneratorBlockEntity>> NETHERITE_TREE_GENERATOR = register("netherite_tree_generator", SkyblockResourcesModBlocks.NETHERITE_TREE_GENERATOR, NetheriteTreeGeneratorBlockEntity::new);

	/**
	 * Takes the block as a holder so that block.get() runs inside the supplier, at registration
	 * time, when the block is bound. Calling get() here during class loading would hit an unbound
	 * holder. The built type names that one block as its only valid block.
	 */
	private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		return REGISTRY.register(registryname, () -> new BlockEntityType<T>(supplier, block.get()));
	}

	/**
	 * Exposes each generator's inventory as a sided item handler. Every block entity class listed
	 * must implement WorldlyContainer.
	 */
	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Runs once per capability lookup with the entity and the queried side, which may be null.
		// A new wrapper is built on every lookup, and the entity's own WorldlyContainer methods
		// decide which slots it exposes on that side.
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.WOODEN_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.STONE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.IRON_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.DIAMOND_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.NETHERITE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		// Tree generator types get the same wrapper, so the same sided slot rules apply to them.
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.WOODEN_TREE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.STONE_TREE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.IRON_TREE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.DIAMOND_TREE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, SkyblockResourcesModBlockEntities.NETHERITE_TREE_GENERATOR.get(), (blockEntity, side) -> new WorldlyContainerWrapper(blockEntity, side));
	}
}
