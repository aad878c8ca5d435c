// Stand-in for Minecraft's item stack template: an item and a count, as recipes write their results.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record ItemStackTemplate(Item item, int count) {
	public static final Codec<ItemStackTemplate> CODEC = Codec.of(template -> Map.of("id", template.item.toString(), "count", template.count),
			data -> new ItemStackTemplate(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) ((Map<?, ?>) data).get("id"))),
					((Map<?, ?>) data).get("count") instanceof Number count ? count.intValue() : 1));
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.of((buf, template) -> {
		buf.writeUtf(template.item.toString());
		buf.writeVarInt(template.count);
	}, buf -> new ItemStackTemplate(BuiltInRegistries.ITEM.getValue(Identifier.parse(buf.readUtf())), buf.readVarInt()));

	public ItemStack create() {
		return new ItemStack(item, count);
	}
}
