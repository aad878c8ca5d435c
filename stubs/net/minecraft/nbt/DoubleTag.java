// Stand-in for Minecraft's NBT: a double tag.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
	public static DoubleTag valueOf(double value) {
		return new DoubleTag(value);
	}

	public Object toJava() {
		return value;
	}
}
