// Stand-in for Mojang's serialization library: builds a record's MapCodec from its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static final class Instance<O> {
		public <A, B, C> Group3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
			return new Group3<>(a, b, c);
		}
	}

	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}

	public record Group3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		/**
		 * This stub only decodes and ignores the getters; the real RecordCodecBuilder also encodes
		 * each field through its getter.
		 */
		public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
			return new MapCodec<>() {
				public O decode(Map<String, Object> map) {
					return constructor.apply(a.field.decode(map), b.field.decode(map), c.field.decode(map));
				}
			};
		}
	}
}
