// Stand-in for Minecraft's NBT: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
	public double getDoubleOr(int index, double defaultValue) {
		return index < size() && get(index).toJava() instanceof Number value ? value.doubleValue() : defaultValue;
	}

	public Object toJava() {
		return stream().map(Tag::toJava).toList();
	}
}
