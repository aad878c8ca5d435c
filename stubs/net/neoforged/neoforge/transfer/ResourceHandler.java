// Stand-in for NeoForge's resource handler: indexed slots of a resource.
package net.neoforged.neoforge.transfer;

import javax.annotation.Nullable;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T> {
	int size();

	T getResource(int index);

	int getAmountAsInt(int index);

	int getCapacityAsInt(int index, T resource);

	/** Returns how much went in. */
	int insert(int index, T resource, int amount, @Nullable TransactionContext transaction);

	/** Returns how much came out. */
	int extract(int index, T resource, int amount, @Nullable TransactionContext transaction);
}
