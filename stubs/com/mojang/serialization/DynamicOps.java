// Stand-in for Mojang's serialization library: converts a format (NBT) to and from plain Java data.
package com.mojang.serialization;

public interface DynamicOps<T> {
	Object toJava(T input);

	T fromJava(Object data);
}
