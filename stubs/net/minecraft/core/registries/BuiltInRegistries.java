// Stand-in for Minecraft's registries, in the order the host posts their registration events.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(() -> Blocks.AIR);
	public static final Registry<Item> ITEM = new Registry<>(() -> Items.AIR);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(() -> null);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>(() -> null);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(() -> null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(() -> null);
	/**
	 * The game has no field named ALL; its registry of registries is BuiltInRegistries.REGISTRY.
	 */
	public static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, RECIPE_TYPE, RECIPE_SERIALIZER, CREATIVE_MODE_TAB);
}
