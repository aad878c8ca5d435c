/*
 * Pushes a number of one item type into the inventory of the block next to a given position and
 * reports how many could not be placed. The direction string picks the neighbour, and the item is
 * looked up in the item registry by its lowercased identifier. execute walks the neighbour's slots
 * in order and fills only slots that are empty or already hold that item. Each of the four private
 * helpers looks up the block's item capability afresh at that position and falls back to zero or
 * an empty stack when there is none.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.extensions.ILevelExtension;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class PlaceOutputItemsProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z, double number_of_items, String output_direction, String resource_name) {
		// Missing arguments return 0 here, not number_of_items, so a caller reading the result as
		// leftovers sees nothing remaining.
		if (output_direction == null || resource_name == null)
			return 0;
		double CurrentSlot = 0;
		double RemainingItems = 0;
		double AvailableItems = 0;
		double OutputLocationZ = 0;
		double OutputLocationY = 0;
		double OutputLocationX = 0;
		// Matching is case-insensitive, and each direction moves one block along a single axis: up
		// and down on y, east and west on x, north and south on z.
		if ((output_direction.toUpperCase()).equals("DOWN")) {
			OutputLocationX = x;
			OutputLocationY = y - 1;
			OutputLocationZ = z;
		} else if ((output_direction.toUpperCase()).equals("UP")) {
			OutputLocationX = x;
			OutputLocationY = y + 1;
			OutputLocationZ = z;
		} else if ((output_direction.toUpperCase()).equals("EAST")) {
			OutputLocationX = x + 1;
			OutputLocationY = y;
			OutputLocationZ = z;
		} else if ((output_direction.toUpperCase()).equals("WEST")) {
			OutputLocationX = x - 1;
			OutputLocationY = y;
			OutputLocationZ = z;
		} else if ((output_direction.toUpperCase()).equals("NORTH")) {
			OutputLocationX = x;
			OutputLocationY = y;
			OutputLocationZ = z - 1;
		} else if ((output_direction.toUpperCase()).equals("SOUTH")) {
			OutputLocationX = x;
			OutputLocationY = y;
			OutputLocationZ = z + 1;
		}
		RemainingItems = number_of_items;
		// The slot count is read again on each pass. With no inventory at the target it is 0, the
		// loop never runs, and the full number_of_items comes back; the loop also ends as soon as
		// nothing remains.
		for (CurrentSlot = 0; CurrentSlot < getBlockInventorySlotCount(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ)) && RemainingItems > 0; CurrentSlot++) {
			// A slot qualifies if it holds the requested item or is empty, since an empty stack
			// reports air as its item.
			if (itemFromBlockInventory(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot)).copy().getItem() == BuiltInRegistries.ITEM
					.getValue(Identifier.parse(resource_name.toLowerCase(Locale.ENGLISH)))
					|| itemFromBlockInventory(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot)).copy().getItem() == Blocks.AIR.asItem()) {
				AvailableItems = getBlockInventorySlotStackLimit(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot))
						- itemFromBlockInventory(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot)).getCount();
				// What the slot turns away stays remaining and moves on to later slots.
				if (RemainingItems <= AvailableItems) {
					RemainingItems = insertInBlockInventory(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot), (int) (RemainingItems),
							new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(resource_name.toLowerCase(Locale.ENGLISH)))), false);
				} else if (RemainingItems > AvailableItems) {
					// Only the free room is offered. For example, 100 remaining against a slot
					// holding 20 with a limit of 64 offers 44, so 56 plus whatever the slot
					// refuses carries on to the next slot.
					RemainingItems = RemainingItems - AvailableItems + insertInBlockInventory(world, BlockPos.containing(OutputLocationX, OutputLocationY, OutputLocationZ), (int) (CurrentSlot), (int) (AvailableItems),
							new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(resource_name.toLowerCase(Locale.ENGLISH)))), false);
				}
			}
		}
		return RemainingItems;
	}
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return itemHandler.size();
		}
		return 0;
	}
	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slot) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return ItemUtil.getStack(itemHandler, slot);
		}
		return ItemStack.EMPTY;
	}
	private static int getBlockInventorySlotStackLimit(LevelAccessor world, BlockPos pos, int slotId) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null && slotId >= 0 && slotId < itemHandler.size())
				return itemHandler.getCapacityAsInt(slotId, itemHandler.getResource(slotId));
		}
		return 0;
	}
	private static int insertInBlockInventory(LevelAccessor world, BlockPos pos, int slotId, int amount, ItemStack itemstack, boolean simulate) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null && slotId >= 0 && slotId < itemHandler.size()) {
				// The copy keeps the caller's stack unchanged when its count is set to the amount.
				ItemStack inserted = itemstack.copy();
				inserted.setCount(amount);
				// The result is the count left over after insertion, not the count inserted.
				return ItemUtil.insertItemReturnRemaining(itemHandler, slotId, inserted, simulate, null).getCount();
			}
		}
		return itemstack.getCount();
	}
}
