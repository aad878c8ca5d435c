/*
 * Registers ten generator blocks, five ordinary tiers and five tree tiers, in a deferred block
 * register under the skyblock_resources namespace. Each field is a holder whose block is created
 * only when the register fires; the block entity types and the JEI plugin read these holders
 * through get().
 */
package net.dalletra.skyblockresources.init;

import java.util.function.Function;

import net.dalletra.skyblockresources.block.DiamondGeneratorBlock;
import net.dalletra.skyblockresources.block.DiamondTreeGeneratorBlock;
import net.dalletra.skyblockresources.block.IronGeneratorBlock;
import net.dalletra.skyblockresources.block.IronTreeGeneratorBlock;
import net.dalletra.skyblockresources.block.NetheriteGeneratorBlock;
import net.dalletra.skyblockresources.block.NetheriteTreeGeneratorBlock;
import net.dalletra.skyblockresources.block.StoneGeneratorBlock;
import net.dalletra.skyblockresources.block.StoneTreeGeneratorBlock;
import net.dalletra.skyblockresources.block.WoodenGeneratorBlock;
import net.dalletra.skyblockresources.block.WoodenTreeGeneratorBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SkyblockResourcesModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("skyblock_resources");
	/**
	 * Typed as DeferredBlock<Block>, so get() returns a plain Block and code that needs the
	 * specific block class must cast.
	 */
	public static final DeferredBlock<Block> WOODEN_GENERATOR = register("wooden_generator", WoodenGeneratorBlock::new);
	public static final DeferredBlock<Block> STONE_GENERATOR = register("stone_generator", StoneGeneratorBlock::new);
	public static final DeferredBlock<Block> IRON_GENERATOR = register("iron_generator", IronGeneratorBlock::new);
	public static final DeferredBlock<Block> DIAMOND_GENERATOR = register("diamond_generator", DiamondGeneratorBlock::new);
	public static final DeferredBlock<Block> NETHERITE_GENERATOR = register("netherite_generator", NetheriteGeneratorBlock::new);
	public static final DeferredBlock<Block> WOODEN_TREE_GENERATOR = register("wooden_tree_generator", WoodenTreeGeneratorBlock::new);
	public static final DeferredBlock<Block> STONE_TREE_GENERATOR = register("stone_tree_generator", StoneTreeGeneratorBlock::new);
	public static final DeferredBlock<Block> IRON_TREE_GENERATOR = register("iron_tree_generator", IronTreeGeneratorBlock::new);
	public static final DeferredBlock<Block> DIAMOND_TREE_GENERATOR = register("diamond_tree_generator", DiamondTreeGeneratorBlock::new);
	public static final DeferredBlock<Block> NETHERITE_TREE_GENERATOR = register("netherite_tree_generator", NetheriteTreeGeneratorBlock::new);

	/**
	 * registerBlock passes the constructor a fresh BlockBehaviour.Properties with the block's
	 * registry id already set, so each block class only adds its own settings to that object.
	 */
	private static <B extends Block> DeferredBlock<B> register(String name, Function<BlockBehaviour.Properties, ? extends B> supplier) {
		return REGISTRY.registerBlock(name, supplier);
	}
}
