// Stand-in for Minecraft's registry: ids to values in registration order, with the tags loaded from data.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();
	private final Supplier<T> defaultValue;
	private Map<Identifier, Set<T>> tags = Map.of();

	public Registry(Supplier<T> defaultValue) {
		this.defaultValue = defaultValue;
	}

	public <V extends T> V register(Identifier id, V value) {
		// A repeated id overwrites the old entry here, unlike Minecraft's registries, which throw
		// on a duplicate key.
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	public T getValue(Identifier id) {
		return byId.containsKey(id) ? byId.get(id) : defaultValue.get();
	}

	public Identifier getKey(T value) {
		return byValue.get(value);
	}

	public Set<Identifier> keySet() {
		return byId.keySet();
	}

	public Collection<T> values() {
		return byId.values();
	}

	public void bindTags(Map<Identifier, Set<T>> tags) {
		this.tags = tags;
	}

	public boolean isInTag(T value, Identifier tag) {
		return tags.getOrDefault(tag, Set.of()).contains(value);
	}
}
