// Stand-in for NeoForge's transaction: the stand-in's handlers apply each change at once.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
}
