// Stand-in for Minecraft's six faces, in their data value order.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	public int get3DDataValue() {
		return ordinal();
	}

	public static Direction from3DDataValue(int value) {
		return values()[Math.abs(value % 6)];
	}
}
