// Stand-in for Minecraft's block state: the generators have no state properties, so one state a block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
}
