// Stand-in for Minecraft's saved data type: its file name, how to make it new and how to load it.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public record SavedDataType<T extends SavedData>(String id, Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> loader) {
}
