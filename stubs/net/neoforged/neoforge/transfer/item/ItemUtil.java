// Stand-in for NeoForge's item handler helpers.
package net.neoforged.neoforge.transfer.item;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemUtil {
	public static ItemStack getStack(ResourceHandler<ItemResource> handler, int index) {
		return handler.getResource(index).toStack(handler.getAmountAsInt(index));
	}

	/** The stand-in inserts for real only. */
	public static ItemStack insertItemReturnRemaining(ResourceHandler<ItemResource> handler, int index, ItemStack stack, boolean simulate, @Nullable TransactionContext transaction) {
		// NeoForge tries the insert in an uncommitted transaction; this stub throws instead.
		if (simulate)
			throw new UnsupportedOperationException("simulate");
		return stack.copyWithCount(stack.getCount() - handler.insert(index, ItemResource.of(stack), stack.getCount(), transaction));
	}
}
