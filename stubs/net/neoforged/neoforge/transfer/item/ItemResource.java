// Stand-in for NeoForge's item resource: an item without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record ItemResource(Item item) {
	public static ItemResource of(ItemStack stack) {
		return new ItemResource(stack.getItem());
	}

	public boolean isEmpty() {
		return item == Items.AIR;
	}

	public ItemStack toStack(int count) {
		return new ItemStack(item, count);
	}
}
