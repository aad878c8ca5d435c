// Stand-in for Minecraft's fixed-size list.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
	private final Object[] elements;

	private NonNullList(int size, E defaultValue) {
		elements = new Object[size];
		Arrays.fill(elements, defaultValue);
	}

	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		return new NonNullList<>(size, defaultValue);
	}

	@SuppressWarnings("unchecked")
	public E get(int index) {
		return (E) elements[index];
	}

	@SuppressWarnings("unchecked")
	public E set(int index, E element) {
		E old = (E) elements[index];
		// A null element is stored here, unlike Minecraft's NonNullList, which rejects it.
		elements[index] = element;
		return old;
	}

	public int size() {
		return elements.length;
	}
}
