// Stand-in for Minecraft's ingredient: the items it matches ("minecraft:oak_sapling" or a list of ids in data).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	/**
	 * Reads only item ids or lists of them; the game's codec also accepts an item tag written with
	 * a leading #.
	 */
	public static final Codec<Ingredient> CODEC = Codec.of(ingredient -> ingredient.items.stream().map(Item::toString).toList(),
			data -> new Ingredient((data instanceof List<?> ids ? ids : List.of(data)).stream().map(id -> BuiltInRegistries.ITEM.getValue(Identifier.parse((String) id))).toList()));
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
		buf.writeVarInt(ingredient.items.size());
		ingredient.items.forEach(item -> buf.writeUtf(item.toString()));
	}, buf -> {
		List<Item> items = new ArrayList<>();
		for (int i = buf.readVarInt(); i > 0; i--)
			items.add(BuiltInRegistries.ITEM.getValue(Identifier.parse(buf.readUtf())));
		return new Ingredient(items);
	});
	private final List<Item> items;

	private Ingredient(List<Item> items) {
		this.items = items;
	}

	public static Ingredient of(ItemLike... items) {
		return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList());
	}

	public Stream<Holder<Item>> items() {
		return items.stream().map(Holder::direct);
	}

	public boolean test(ItemStack stack) {
		return !stack.isEmpty() && items.contains(stack.getItem());
	}
}
