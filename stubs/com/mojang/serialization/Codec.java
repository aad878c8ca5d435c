// Stand-in for Mojang's serialization library: a codec turns a value into plain Java data (Map, List, String, Number, Boolean) and back; a DynamicOps maps that data to its own format.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = of(value -> value, data -> (String) data);

	Object write(A value);

	A read(Object data);

	static <A> Codec<A> of(Function<A, Object> writer, Function<Object, A> reader) {
		return new Codec<>() {
			public Object write(A value) {
				return writer.apply(value);
			}

			public A read(Object data) {
				return reader.apply(data);
			}
		};
	}

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return DataResult.of(() -> read(ops.toJava(input)));
	}

	default <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
		return DataResult.of(() -> ops.fromJava(write(value)));
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::write).toList(), data -> ((List<?>) data).stream().map(this::read).toList());
	}

	default MapCodec<A> fieldOf(String name) {
		return field(name, false, null);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return field(name, true, defaultValue);
	}

	private MapCodec<A> field(String name, boolean optional, A defaultValue) {
		return new MapCodec<>() {
			public A decode(Map<String, Object> map) {
				if (map.get(name) != null)
					return read(map.get(name));
				if (optional)
					return defaultValue;
				throw new IllegalArgumentException("No key " + name);
			}
		};
	}
}
