// Stand-in for Minecraft's NBT: codecs read and write tags through this.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Object toJava(Tag input) {
		return input.toJava();
	}

	public Tag fromJava(Object data) {
		return switch (data) {
			case Map<?, ?> map -> {
				CompoundTag tag = new CompoundTag();
				map.forEach((key, value) -> tag.put((String) key, fromJava(value)));
				yield tag;
			}
			case List<?> list -> {
				ListTag tag = new ListTag();
				list.forEach(value -> tag.add(fromJava(value)));
				yield tag;
			}
			case Integer value -> new IntTag(value);
			case Byte value -> new ByteTag(value);
			case Boolean value -> new ByteTag((byte) (value ? 1 : 0));
			// Longs, floats and shorts become doubles here, though Minecraft's NBT has a type for
			// each.
			case Number value -> new DoubleTag(value.doubleValue());
			default -> new StringTag(String.valueOf(data));
		};
	}
}
