/*
 * World-wide saved variables: a SavedData with the item id list and three values that the
 * generator break path hands over, namely the resource id, the display item's UUID and the item
 * count. get() returns the server's instance from the overworld's storage, or a single client-side
 * instance. load and save use the same four keys.
 */
package net.dalletra.skyblockresources.network;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SkyblockResourcesModVariables {
	/**
	 * One instance per world on the server, kept in the overworld's data storage; the client has its
	 * own.
	 */
	public static class MapVariables extends SavedData {
		public static final SavedDataType<MapVariables> TYPE = new SavedDataType<>("skyblock_resources_mapvars", MapVariables::new, MapVariables::load);
		/**
		 * Returned for every non-server world; it is kept outside any data storage.
		 */
		private static final MapVariables clientSide = new MapVariables();
		/**
		 * The id of every registered item, filled when the level's variables are made.
		 */
		public ArrayList<Object> ALL_ITEMS = new ArrayList<>(BuiltInRegistries.ITEM.keySet().stream().map(Object::toString).toList());
		public String GLOBAL_ITEM_UUID = "";
		public String GLOBAL_RESOURCE_NAME = "";
		/**
		 * Set to 1 when the broken generator held a resource and 0 when it held none.
		 */
		public double GLOBAL_ITEMS = 0;

		public static MapVariables load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
			MapVariables data = new MapVariables();
			data.ALL_ITEMS = NbtArrayLists.loadGlobalMap(tag.getListOrEmpty("ALL_ITEMS"), lookupProvider);
			data.GLOBAL_ITEM_UUID = tag.getStringOr("GLOBAL_ITEM_UUID", "");
			data.GLOBAL_RESOURCE_NAME = tag.getStringOr("GLOBAL_RESOURCE_NAME", "");
			data.GLOBAL_ITEMS = tag.getDoubleOr("GLOBAL_ITEMS", 0);
			return data;
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			nbt.put("ALL_ITEMS", NbtArrayLists.saveGlobalMap(ALL_ITEMS, lookupProvider));
			nbt.putString("GLOBAL_ITEM_UUID", GLOBAL_ITEM_UUID);
			nbt.putString("GLOBAL_RESOURCE_NAME", GLOBAL_RESOURCE_NAME);
			nbt.putDouble("GLOBAL_ITEMS", GLOBAL_ITEMS);
			return nbt;
		}

		public static MapVariables get(LevelAccessor world) {
			// Every server world goes to the overworld's storage, so all dimensions share one
			// instance; computeIfAbsent makes it through TYPE on first use.
			if (world instanceof ServerLevel level)
				return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
			return clientSide;
		}
	}
}
