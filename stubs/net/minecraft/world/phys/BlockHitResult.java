// Stand-in for Minecraft's block hit: the block and the face a player clicked.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Direction getDirection, BlockPos getBlockPos) {
}
