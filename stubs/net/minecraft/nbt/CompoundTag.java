// Stand-in for Minecraft's NBT: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public void put(String key, Tag tag) {
		tags.put(key, tag);
	}

	public void putString(String key, String value) {
		put(key, new StringTag(value));
	}

	public void putDouble(String key, double value) {
		put(key, new DoubleTag(value));
	}

	public void putInt(String key, int value) {
		put(key, new IntTag(value));
	}

	public void putBoolean(String key, boolean value) {
		put(key, new ByteTag((byte) (value ? 1 : 0)));
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	private Object raw(String key) {
		return tags.containsKey(key) ? tags.get(key).toJava() : null;
	}

	public String getStringOr(String key, String defaultValue) {
		return raw(key) instanceof String value ? value : defaultValue;
	}

	public double getDoubleOr(String key, double defaultValue) {
		return raw(key) instanceof Number value ? value.doubleValue() : defaultValue;
	}

	public int getIntOr(String key, int defaultValue) {
		return raw(key) instanceof Number value ? value.intValue() : defaultValue;
	}

	public boolean getBooleanOr(String key, boolean defaultValue) {
		return raw(key) instanceof Number value ? value.intValue() != 0 : defaultValue;
	}

	public ListTag getListOrEmpty(String key) {
		return tags.get(key) instanceof ListTag list ? list : new ListTag();
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	public Map<String, Object> toJava() {
		Map<String, Object> map = new LinkedHashMap<>();
		tags.forEach((key, tag) -> map.put(key, tag.toJava()));
		return map;
	}

	/**
	 * Prints a Java map such as {Name=minecraft:stone}, unlike Minecraft's tag, which prints SNBT.
	 */
	public String toString() {
		return toJava().toString();
	}
}
