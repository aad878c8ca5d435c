/*
 * Converts lists of mixed Java values to and from an NBT list. Each element becomes a compound
 * with a "Type" string, the value's simple class name, and a "Value" encoded according to that
 * type. loadGlobal switches on the stored name to rebuild the value. The world and map variants
 * delegate to the same private pair, so both share one format. Types without their own case are
 * saved as their string form and come back as String.
 */
package net.dalletra.skyblockresources.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class NbtArrayLists {
	public static ArrayList<Object> loadGlobalWorld(ListTag arrayListTag, HolderLookup.Provider levelRegistry) {
		return loadGlobal(arrayListTag, levelRegistry);
	}

	public static ArrayList<Object> loadGlobalMap(ListTag arrayListTag, HolderLookup.Provider levelRegistry) {
		return loadGlobal(arrayListTag, levelRegistry);
	}

	private static ArrayList<Object> loadGlobal(ListTag arrayListTag, HolderLookup.Provider levelRegistry) {
		ArrayList<Object> arrayList = new ArrayList<>();
		for (Tag elementTag : arrayListTag) {
			// Every element must be a compound, or the cast throws ClassCastException.
			CompoundTag elementCompoundTag = (CompoundTag) elementTag;
			// A missing "Type" falls to the default branch, so the value comes back as the stored
			// string.
			Object value = switch (elementCompoundTag.getStringOr("Type", "")) {
				case "Boolean" -> elementCompoundTag.getBooleanOr("Value", false);
				case "Double" -> elementCompoundTag.getDoubleOr("Value", 0.0d);
				// Uses the 3D data index that saveGlobal writes via get3DDataValue, so directions
				// round-trip exactly.
				case "Direction" -> Direction.from3DDataValue(elementCompoundTag.getIntOr("Value", 0));
				case "Vec3" ->
					{
						// Missing entries read as 0.0, so an absent or short list loads as the
						// origin or a partly zeroed vector.
						ListTag valueTag = elementCompoundTag.getListOrEmpty("Value");
						yield new Vec3(valueTag.getDoubleOr(0, 0.0), valueTag.getDoubleOr(1, 0.0),
								valueTag.getDoubleOr(2, 0.0));
					}
				// lookupOrThrow throws if the provider has no block registry.
				case "BlockState" -> NbtUtils.readBlockState(
						levelRegistry.lookupOrThrow(
								Registries.BLOCK),
						elementCompoundTag.getCompoundOrEmpty("Value"));
				// A stack that fails to parse becomes ItemStack.EMPTY rather than failing the
				// whole list.
				case "ItemStack" -> ItemStack.OPTIONAL_CODEC.parse(levelRegistry.createSerializationContext(NbtOps.INSTANCE), elementCompoundTag.getCompoundOrEmpty("Value")).result().orElse(ItemStack.EMPTY);
				case "File" -> new File(elementCompoundTag.getStringOr("Value", ""));
				// Text that is not valid JSON, or not an object here or an array below, throws and
				// aborts the load.
				case "JsonObject" -> JsonParser.parseString(elementCompoundTag.getStringOr("Value", ""))
						.getAsJsonObject();
				case "JsonArray" -> JsonParser.parseString(elementCompoundTag.getStringOr("Value", ""))
						.getAsJsonArray();
				// Covers "String" and any type name without a case, returning the value as text.
				default -> elementCompoundTag.getStringOr("Value", "");
			};
			arrayList.add(value);
		}
		return arrayList;
	}

	public static ListTag saveGlobalWorld(ArrayList<Object> arrayList, HolderLookup.Provider levelRegistry) {
		return saveGlobal(arrayList, levelRegistry);
	}

	public static ListTag saveGlobalMap(ArrayList<Object> arrayList, HolderLookup.Provider levelRegistry) {
		return saveGlobal(arrayList, levelRegistry);
	}

	private static ListTag saveGlobal(ArrayList<Object> arrayList, HolderLookup.Provider levelRegistry) {
		ListTag arrayListTag = new ListTag();
		for (int i = 0; i < arrayList.size(); i++) {
			CompoundTag elementCompoundTag = new CompoundTag();
			// The runtime class's simple name is stored, e.g. "Double" for a Double, matching the
			// load cases; a null element throws here.
			elementCompoundTag.putString("Type", arrayList.get(i).getClass().getSimpleName());
			switch (arrayList.get(i)) {
				case Boolean bool -> elementCompoundTag.putBoolean("Value", bool);
				case Double doub -> elementCompoundTag.putDouble("Value", doub);
				case Direction direction -> elementCompoundTag.putInt("Value", direction.get3DDataValue());
				case Vec3 vec3 ->
					{
						ListTag valueTag = new ListTag();
						valueTag.add(DoubleTag.valueOf(vec3.x));
						valueTag.add(DoubleTag.valueOf(vec3.y));
						valueTag.add(DoubleTag.valueOf(vec3.z));
						elementCompoundTag.put("Value", valueTag);
					}
				case BlockState blockState -> elementCompoundTag.put("Value", NbtUtils.writeBlockState(blockState));
				// If encoding fails, an empty compound is stored in place of the stack.
				case ItemStack stack -> elementCompoundTag.put("Value", ItemStack.OPTIONAL_CODEC.encode(stack, levelRegistry.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()).result().orElse(new CompoundTag()));
				case File file -> elementCompoundTag.putString("Value", file.getPath());
				case JsonObject jsObj -> elementCompoundTag.putString("Value", jsObj.toString());
				case JsonArray jsArr -> elementCompoundTag.putString("Value", jsArr.toString());
				case String str -> elementCompoundTag.putString("Value", str);
				// Other types are stored as their string form; an Integer 5 saves as Type
				// "Integer", Value "5" and loads back as the String "5", since loading has no
				// "Integer" case.
				default -> elementCompoundTag.putString("Value", String.valueOf(arrayList.get(i)));
			}
			arrayListTag.add(elementCompoundTag);
		}
		return arrayListTag;
	}
}
