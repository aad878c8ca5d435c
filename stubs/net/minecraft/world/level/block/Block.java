// Stand-in for Minecraft's block, with the player actions the host calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour implements ItemLike {
	/**
	 * Each block has this single state here; the game's block can have many states built from its
	 * properties.
	 */
	private final BlockState defaultState = new BlockState(this);

	/**
	 * The properties are ignored here; the game's block keeps them for strength, sound and other
	 * behaviour.
	 */
	public Block(BlockBehaviour.Properties properties) {
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public Item asItem() {
		return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
	}

	public String getDescriptionId() {
		return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.');
	}

	/** A player right-clicks this block holding the stack. */
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	/** A player breaks this block; it is still there. */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state) {
		return state;
	}

	public String toString() {
		return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
	}
}
