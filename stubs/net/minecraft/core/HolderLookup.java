// Stand-in for Minecraft's registry lookups: every registry is built in here.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;

public interface HolderLookup {
	interface Provider {
		default <T> Registry<T> lookupOrThrow(Registry<T> registry) {
			return registry;
		}

		default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
			return new RegistryOps<>(ops);
		}
	}
}
