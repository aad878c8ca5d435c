// Stand-in for Minecraft's container helper: a container's stacks in a block entity's saved tag.
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		ListTag list = new ListTag();
		for (int slot = 0; slot < items.size(); slot++) {
			if (!items.get(slot).isEmpty()) {
				CompoundTag item = (CompoundTag) ItemStack.OPTIONAL_CODEC.encode(items.get(slot), registries.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()).result().orElseThrow();
				// Slot is written as an int here; the game writes it as a byte.
				item.putInt("Slot", slot);
				list.add(item);
			}
		}
		tag.put("Items", list);
		return tag;
	}

	public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		// Slot is not range-checked here, unlike the game, which skips slots outside the list.
		for (Tag item : tag.getListOrEmpty("Items"))
			items.set(((CompoundTag) item).getIntOr("Slot", 0), ItemStack.OPTIONAL_CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), item).result().orElse(ItemStack.EMPTY));
	}
}
