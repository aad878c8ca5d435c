// Stand-in for Minecraft's item stack: an item, a count and data components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	/** Writes { id, count, custom_data, enchantments }; an empty stack is written as an empty map and read back as EMPTY. Enchantments need RegistryOps. */
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		public Object write(ItemStack stack) {
			Map<String, Object> data = new LinkedHashMap<>();
			if (!stack.isEmpty()) {
				data.put("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
				data.put("count", stack.getCount());
				if (stack.components.containsKey(DataComponents.CUSTOM_DATA))
					data.put("custom_data", stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().toJava());
				if (stack.components.containsKey(DataComponents.ENCHANTMENTS))
					data.put("enchantments", stack.getOrDefault(DataComponents.ENCHANTMENTS, Map.of()));
			}
			return data;
		}

		@SuppressWarnings("unchecked")
		public ItemStack read(Object data) {
			Map<?, ?> map = (Map<?, ?>) data;
			if (map.get("id") == null)
				return EMPTY;
			// A missing count throws here; the game's codec reads it as 1.
			ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), ((Number) map.get("count")).intValue());
			if (map.get("custom_data") != null)
				stack.set(DataComponents.CUSTOM_DATA, CustomData.of((CompoundTag) NbtOps.INSTANCE.fromJava(map.get("custom_data"))));
			if (map.get("enchantments") != null)
				stack.set(DataComponents.ENCHANTMENTS, (Map<String, Integer>) map.get("enchantments"));
			return stack;
		}

		public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
			return stack.components.containsKey(DataComponents.ENCHANTMENTS) && !(ops instanceof RegistryOps) ? new DataResult<>(null, "No registries") : Codec.super.encode(stack, ops, prefix);
		}

		public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
			return ((Map<?, ?>) ops.toJava(input)).get("enchantments") != null && !(ops instanceof RegistryOps) ? new DataResult<>(null, "No registries") : Codec.super.parse(ops, input);
		}
	};
	private final Item item;
	private int count;
	/**
	 * Holds only components set on this stack; the game's stack also sees its item's default
	 * components.
	 */
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getMaxStackSize() {
		return getItem().getDefaultMaxStackSize();
	}

	public ItemStack copy() {
		return copyWithCount(getCount());
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(getItem(), count);
		copy.components.putAll(components);
		return copy;
	}

	public boolean is(TagKey<Item> tag) {
		return BuiltInRegistries.ITEM.isInTag(getItem(), tag.location());
	}

	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
		return (T) components.getOrDefault(type, defaultValue);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public Component getHoverName() {
		return getItem().getName(this);
	}

	public Component getDisplayName() {
		return Component.literal("[" + getHoverName().getString() + "]");
	}

	/** The client's tooltip: the name, then what ItemTooltipEvent's listeners add. */
	public List<Component> getTooltipLines() {
		// Only the name precedes the event here; the game also adds lines for lore, enchantments
		// and other components, and its method takes a context, a player and a flag.
		List<Component> lines = new ArrayList<>(List.of(getHoverName()));
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
		return lines;
	}

	public String toString() {
		return getCount() + " " + getItem();
	}
}
