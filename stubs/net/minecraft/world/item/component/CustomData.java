// Stand-in for Minecraft's custom data component.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public record CustomData(CompoundTag tag) {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());

	public static CustomData of(CompoundTag tag) {
		// Keeps the given tag without copying it; the game's of copies it.
		return new CustomData(tag);
	}

	public CompoundTag copyTag() {
		return (CompoundTag) NbtOps.INSTANCE.fromJava(tag.toJava());
	}
}
