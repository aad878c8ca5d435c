// Stand-in for Minecraft's saved data: a level's data that is saved with it once marked dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	private boolean dirty;

	public void setDirty() {
		dirty = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);
}
