// Stand-in for Minecraft's NBT: a String tag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	public Object toJava() {
		return value;
	}
}
