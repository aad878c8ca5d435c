// Stand-in for Minecraft's tick rate manager.
package net.minecraft.world;

public class TickRateManager {
	public float tickrate() {
		return 20;
	}
}
