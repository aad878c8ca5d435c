/*
 * Helpers the tests share for starting a server, building stacks, placing blocks, using items on
 * blocks and reading block-entity data. Each one looks up blocks and items by string ids in the
 * built-in registries.
 */
package net.dalletra.skyblockresources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

/** Starts the mod in the stand-in host, with a config file holding the given TOML. */
final class Worlds {
	/**
	 * Every call rewrites the config file before starting, so a later start in the same folder
	 * sees the new TOML; an empty string writes a file with no keys.
	 */
	static MinecraftServer start(Path folder, String config) throws IOException {
		Files.createDirectories(folder.resolve("config"));
		Files.writeString(folder.resolve("config/skyblock_resources-common.toml"), config);
		return ModLoader.start(folder);
	}

	/**
	 * Ids carry their namespace, as in "minecraft:stick".
	 */
	static ItemStack stack(String id, int count) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
	}

	static void place(ServerLevel level, String block, BlockPos pos) {
		// Flags 3 combine 1 (notify neighbours) and 2 (send the change to clients).
		level.setBlock(pos, BuiltInRegistries.BLOCK.getValue(Identifier.parse(block)).defaultBlockState(), 3);
	}

	static InteractionResult use(ServerLevel level, BlockPos pos, Direction face, ItemStack stack) {
		// The stack is used on the given face of the block at pos through a game mode built on the
		// level itself, not on a player.
		return new ServerPlayerGameMode(level).useItemOn(stack, new BlockHitResult(face, pos));
	}

	static String data(ServerLevel level, BlockPos pos, String key) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		// A missing key gives "", so an absent value and an empty string look the same.
		return blockEntity.getPersistentData().getStringOr(key, "");
	}
}
