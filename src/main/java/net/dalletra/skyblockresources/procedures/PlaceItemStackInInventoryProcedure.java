package net.dalletra.skyblockresources.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Puts a stack into the inventory of the generator at (x, y, z): into slots that hold the same item
 * first, then into empty ones. What does not fit is lost.
 */
public class PlaceItemStackInInventoryProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, ItemStack itemstack) {
		if (!(world.getBlockEntity(BlockPos.containing(x, y, z)) instanceof Container _container))
			return;
		ItemStack remaining = itemstack.copy();
		for (int pass = 0; pass < 2; pass++) {
			for (int slot = 0; slot < _container.getContainerSize() && !remaining.isEmpty(); slot++) {
				ItemStack current = _container.getItem(slot);
				if (pass == 0 ? !current.isEmpty() && current.getItem() == remaining.getItem() : current.isEmpty()) {
					int moved = Math.min(remaining.getCount(), Math.min(_container.getMaxStackSize(), remaining.getMaxStackSize()) - current.getCount());
					_container.setItem(slot, remaining.copyWithCount(current.getCount() + moved));
					remaining.shrink(moved);
				}
			}
		}
		_container.setChanged();
	}
}
