// Stand-in for Minecraft's saved data storage: one instance a type, loaded from the saved level when there is one.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final CompoundTag saved;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(CompoundTag saved, HolderLookup.Provider registries) {
		this.saved = saved;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) cache.computeIfAbsent(type.id(), id -> saved.contains(id) ? type.loader().apply(saved.getCompoundOrEmpty(id), registries) : type.constructor().get());
	}

	public CompoundTag save() {
		CompoundTag tag = saved;
		cache.forEach((id, data) -> {
			// Never clears the dirty flag, unlike Minecraft, which clears it once the data is
			// written.
			if (data.isDirty())
				tag.put(id, data.save(new CompoundTag(), registries));
		});
		return tag;
	}
}
