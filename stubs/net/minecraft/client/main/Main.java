// Stand-in for the game's part, the example: player actions from standard input, one a line (see README).
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

public class Main {
	/**
	 * The arguments are ignored and each standard-input line is one action, unlike Minecraft's
	 * Main, which parses command-line options and opens the game window.
	 */
	public static void main(String[] args) {
		MinecraftServer server = ModLoader.start(Path.of(""));
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine().trim();
			if (line.isEmpty())
				continue;
			try {
				run(server, line.split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("malformed line: " + line + " (" + e + ")");
			}
		}
	}

	private static void run(MinecraftServer server, String[] words) {
		ServerLevel level = server.overworld();
		switch (words[0]) {
			case "place" -> {
				Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[1]));
				if (block == Blocks.AIR && !words[1].endsWith("air"))
					throw new IllegalArgumentException("unknown block " + words[1]);
				level.setBlock(pos(words, 2), block.defaultBlockState(), 3);
				System.out.println("placed " + block + " at " + pos(words, 2));
			}
			case "use" -> {
				ItemStack stack = new ItemStack(item(words[5]));
				System.out.println(new ServerPlayerGameMode(level).useItemOn(stack, new BlockHitResult(Direction.valueOf(words[4].toUpperCase()), pos(words, 1))) + ", left in hand: " + stack);
			}
			case "tick" -> {
				server.tick(Integer.parseInt(words[1]));
				System.out.println("ticked " + words[1]);
			}
			case "show" -> {
				BlockPos pos = pos(words, 1);
				BlockEntity blockEntity = level.getBlockEntity(pos);
				System.out.println("block " + level.getBlockState(pos).getBlock() + (blockEntity == null ? "" : " data " + blockEntity.getPersistentData()));
				if (blockEntity instanceof Container container)
					for (int slot = 0; slot < container.getContainerSize(); slot++)
						if (!container.getItem(slot).isEmpty())
							System.out.println("  slot " + slot + ": " + container.getItem(slot));
				for (Entity entity : level.getEntitiesOfClass(Entity.class, new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1).inflate(1), entity -> true))
					System.out.println("  " + entity);
			}
			case "break" -> {
				List<Entity> before = level.getEntities();
				new ServerPlayerGameMode(level).destroyBlock(pos(words, 1));
				System.out.println("broke " + pos(words, 1) + ", drops:");
				level.getEntities().stream().filter(entity -> !before.contains(entity)).forEach(entity -> System.out.println("  " + entity));
			}
			case "tooltip" -> new ItemStack(item(words[1])).getTooltipLines().forEach(line -> System.out.println(line.getString()));
			case "tab" -> {
				for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
					System.out.println("tab \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem().getHoverName().getString());
					tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.getHoverName().getString()));
				}
			}
			case "jei" -> {
				PluginLoader jei = PluginLoader.current();
				for (IRecipeCategory<?> category : jei.categories)
					printCategory(jei, category);
			}
			case "reload" -> {
				server.reload();
				System.out.println("saved and loaded the world");
			}
			default -> throw new IllegalArgumentException("unknown action " + words[0]);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void printCategory(PluginLoader jei, IRecipeCategory<T> category) {
		Identifier uid = category.getRecipeType().getUid();
		System.out.println("category \"" + category.getTitle().getString() + "\" " + uid + " " + category.getWidth() + "x" + category.getHeight());
		System.out.println("  catalysts: " + jei.catalysts.get(uid));
		for (Object recipe : jei.recipes.getOrDefault(uid, List.of())) {
			System.out.println("  recipe:");
			PluginLoader.layout(category, (T) recipe).forEach(slot -> System.out.println("    " + slot));
			PluginLoader.draw(category, (T) recipe).forEach(drawn -> System.out.println("    draws " + drawn));
		}
	}

	private static BlockPos pos(String[] words, int from) {
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private static net.minecraft.world.item.Item item(String id) {
		net.minecraft.world.item.Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
		if (item == Items.AIR)
			throw new IllegalArgumentException("unknown item " + id);
		return item;
	}
}
