// Stand-in for Minecraft's NBT: an int tag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
	public Object toJava() {
		return value;
	}
}
