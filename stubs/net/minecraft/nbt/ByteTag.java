// Stand-in for Minecraft's NBT: a byte tag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
	public Object toJava() {
		return value;
	}
}
