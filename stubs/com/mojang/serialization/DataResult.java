// Stand-in for Mojang's serialization library: the value of a parse or encode, or why there is none.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public record DataResult<A>(A value, String error) {
	static <A> DataResult<A> of(Supplier<A> supplier) {
		try {
			return new DataResult<>(supplier.get(), null);
		} catch (RuntimeException e) {
			return new DataResult<>(null, String.valueOf(e.getMessage()));
		}
	}

	public Optional<A> result() {
		return Optional.ofNullable(value);
	}
}
