// Stand-in for Minecraft's NBT: a tag, seen as plain Java data.
package net.minecraft.nbt;

public interface Tag {
	Object toJava();
}
