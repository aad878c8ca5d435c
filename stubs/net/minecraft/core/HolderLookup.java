// Stand-in for Minecraft's registry lookups: every registry is built in here.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
		default <T> Registry<T> lookupOrThrow(Registry<T> registry) {
			return registry;
		}
	}
}
