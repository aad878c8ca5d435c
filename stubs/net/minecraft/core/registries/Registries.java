// Stand-in for Minecraft's registry keys: here each key is the built-in registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

/**
 * In the game these fields are ResourceKey values naming the registries, not the registries
 * themselves.
 */
public class Registries {
	public static final Registry<Block> BLOCK = BuiltInRegistries.BLOCK;
	public static final Registry<RecipeType<?>> RECIPE_TYPE = BuiltInRegistries.RECIPE_TYPE;
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = BuiltInRegistries.RECIPE_SERIALIZER;
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = BuiltInRegistries.CREATIVE_MODE_TAB;
}
