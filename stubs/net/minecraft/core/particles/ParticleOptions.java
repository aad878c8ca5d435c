// Stand-in for Minecraft's particle type; particles are drawn by the game's renderer, which is not rebuilt.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
