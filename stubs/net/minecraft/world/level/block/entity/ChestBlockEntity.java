// Stand-in for Minecraft's chest: 27 slots, open from every side.
package net.minecraft.world.level.block.entity;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Minecraft's chest is not a WorldlyContainer, but this stub is one.
 */
public class ChestBlockEntity extends BlockEntity implements WorldlyContainer {
	private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CHEST, pos, state);
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		ContainerHelper.loadAllItems(tag, items, registries);
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		ContainerHelper.saveAllItems(tag, items, registries);
	}

	public int getContainerSize() {
		return items.size();
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	/**
	 * Minecraft's chest also limits the stack size here and marks itself changed.
	 */
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	public int[] getSlotsForFace(Direction side) {
		return IntStream.range(0, items.size()).toArray();
	}

	public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}

	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}
}
