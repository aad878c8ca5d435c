// Stand-in for Minecraft's NBT: a byte tag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
	public static ByteTag valueOf(byte value) {
		return new ByteTag(value);
	}

	public Object toJava() {
		return value;
	}
}
