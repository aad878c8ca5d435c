// Stand-in for Minecraft's registry-aware ops: a format's ops that may also write and read what names a level's registries.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

public class RegistryOps<T> implements DynamicOps<T> {
	private final DynamicOps<T> delegate;

	public RegistryOps(DynamicOps<T> delegate) {
		this.delegate = delegate;
	}

	public Object toJava(T input) {
		return delegate.toJava(input);
	}

	public T fromJava(Object data) {
		return delegate.fromJava(data);
	}
}
