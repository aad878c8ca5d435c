// Stand-in for Minecraft's NBT: a int tag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
	public static IntTag valueOf(int value) {
		return new IntTag(value);
	}

	public Object toJava() {
		return value;
	}
}
