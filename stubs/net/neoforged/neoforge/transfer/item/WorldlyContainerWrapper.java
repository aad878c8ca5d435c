// Stand-in for NeoForge's sided container handler: the slots open on one side (all of them for a null side).
package net.neoforged.neoforge.transfer.item;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Maps each handler index to a container slot through an array fixed at construction. Each insert
 * or extract writes straight into the container and ignores the transaction argument, whereas
 * NeoForge's handlers keep a change only if its transaction commits.
 */
public class WorldlyContainerWrapper implements ResourceHandler<ItemResource> {
	private final WorldlyContainer container;
	private final Direction side;
	private final int[] slots;

	public WorldlyContainerWrapper(WorldlyContainer container, @Nullable Direction side) {
		this.container = container;
		this.side = side;
		this.slots = side == null ? IntStream.range(0, container.getContainerSize()).toArray() : container.getSlotsForFace(side);
	}

	public int size() {
		return slots.length;
	}

	public ItemResource getResource(int index) {
		return ItemResource.of(container.getItem(slots[index]));
	}

	public int getAmountAsInt(int index) {
		return container.getItem(slots[index]).getCount();
	}

	public int getCapacityAsInt(int index, ItemResource resource) {
		return resource.isEmpty() ? container.getMaxStackSize() : Math.min(container.getMaxStackSize(), resource.toStack(1).getMaxStackSize());
	}

	public int insert(int index, ItemResource resource, int amount, @Nullable TransactionContext transaction) {
		ItemStack current = container.getItem(slots[index]);
		if (resource.isEmpty() || !current.isEmpty() && !ItemResource.of(current).equals(resource) || side != null && !container.canPlaceItemThroughFace(slots[index], resource.toStack(amount), side))
			return 0;
		int inserted = Math.max(0, Math.min(amount, getCapacityAsInt(index, resource) - current.getCount()));
		container.setItem(slots[index], resource.toStack(current.getCount() + inserted));
		container.setChanged();
		return inserted;
	}

	public int extract(int index, ItemResource resource, int amount, @Nullable TransactionContext transaction) {
		ItemStack current = container.getItem(slots[index]);
		if (current.isEmpty() || !ItemResource.of(current).equals(resource) || side != null && !container.canTakeItemThroughFace(slots[index], current, side))
			return 0;
		int extracted = Math.min(amount, current.getCount());
		container.setItem(slots[index], resource.toStack(current.getCount() - extracted));
		container.setChanged();
		return extracted;
	}
}
