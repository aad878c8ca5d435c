// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	double nextDouble();

	int nextInt(int bound);

	static RandomSource create() {
		// Wraps java.util.Random here; the game's create uses its own generator.
		Random random = new Random();
		return new RandomSource() {
			public double nextDouble() {
				return random.nextDouble();
			}

			public int nextInt(int bound) {
				return random.nextInt(bound);
			}
		};
	}
}
