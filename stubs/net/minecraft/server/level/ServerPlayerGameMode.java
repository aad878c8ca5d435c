// Stand-in for the server's handling of a player's clicks on blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	private final ServerLevel level;

	public ServerPlayerGameMode(ServerLevel level) {
		this.level = level;
	}

	/** A right click on a block's face, holding the stack. */
	public InteractionResult useItemOn(ItemStack stack, BlockHitResult hitResult) {
		BlockState state = level.getBlockState(hitResult.getBlockPos());
		return state.getBlock().useItemOn(stack, state, level, hitResult.getBlockPos(), hitResult);
	}

	/** A player breaks the block. */
	public boolean destroyBlock(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		state.getBlock().playerWillDestroy(level, pos, state);
		return level.removeBlock(pos, false);
	}
}
