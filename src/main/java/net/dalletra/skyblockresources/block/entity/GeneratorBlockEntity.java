/*
 * Holds a generator's item slots and its starting state. The slot list is saved and loaded with
 * ContainerHelper. resource_name, output_direction and the timers sit in the persistent data,
 * which the block and the tick procedure read and write. The WorldlyContainer face rules are what
 * hoppers and the item capability see.
 */
package net.dalletra.skyblockresources.block.entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A generator's inventory of 64-item slots. Items can be taken out from every side, and only the
 * generator puts items in.
 */
public class GeneratorBlockEntity extends BlockEntity implements WorldlyContainer {
	/**
	 * Fixed at the tier's slot count when built; the tick procedure shrinks these stacks in place
	 * through getItem.
	 */
	private final NonNullList<ItemStack> stacks;

	/**
	 * A new generator holds no resource ("empty") and pushes its items down.
	 */
	public GeneratorBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state, int slots) {
		super(type, position, state);
		stacks = NonNullList.withSize(slots, ItemStack.EMPTY);
		getPersistentData().putString("resource_name", "empty");
		getPersistentData().putString("output_direction", "DOWN");
	}

	@Override
	protected void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		// Fills the existing slots; the list keeps the size the constructor gave it.
		ContainerHelper.loadAllItems(compound, stacks, lookupProvider);
	}

	@Override
	protected void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		ContainerHelper.saveAllItems(compound, stacks, lookupProvider);
	}

	@Override
	public int getContainerSize() {
		return stacks.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		// Hands out the stored stack itself, not a copy, which is how stack.shrink in the tick
		// procedure empties a slot.
		return stacks.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		stacks.set(slot, stack);
	}

	@Override
	public int getMaxStackSize() {
		// Per-slot cap; the inventory filler takes the smaller of this and the item's own stack
		// size.
		return 64;
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		return IntStream.range(0, stacks.size()).toArray();
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
		// No face accepts items, so an insert through the capability gets 0, as the hopper test
		// expects.
		return false;
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}
}
