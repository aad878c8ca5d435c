/*
 * A recipe record that holds a tree generator's input ingredients, output item templates and a
 * list of strings. It is decoded from data files through MAP_CODEC and synced through
 * STREAM_CODEC. toNetwork writes the ingredients, then the outputs, then the strings, each behind
 * a varint count, and fromNetwork reads them back in the same order. The recipe never matches any
 * input and assembles to an empty stack, so its contents are reached only through its getters.
 */
package net.dalletra.skyblockresources.jei_recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record TreeDropsRecipe(List<ItemStackTemplate> outputs, List<Ingredient> recipeItems, List<String> strings)
		implements Recipe<RecipeInput> {
	/**
	 * "outputs" is optional and defaults to an empty list, while "ingredients" and "strings" are
	 * required, so data missing either fails to decode; the field order must match the record's
	 * constructor order.
	 */
	public static final MapCodec<TreeDropsRecipe> MAP_CODEC = RecordCodecBuilder
			.mapCodec(instance -> instance.group(ItemStackTemplate.CODEC.listOf().optionalFieldOf("outputs", List.of())
					.forGetter(TreeDropsRecipe::outputs),
					Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(TreeDropsRecipe::recipeItems),
					Codec.STRING.listOf().fieldOf("strings").forGetter(TreeDropsRecipe::strings))
					.apply(instance, TreeDropsRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, TreeDropsRecipe> STREAM_CODEC = StreamCodec
			.of((buf, recipe) -> toNetwork(buf, recipe), buf -> fromNetwork(buf));
	public static final RecipeSerializer<TreeDropsRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

	@Override
	public RecipeBookCategory recipeBookCategory() {
		return RecipeBookCategories.CRAFTING_MISC;
	}

	public PlacementInfo placementInfo() {
		return PlacementInfo.create(recipeItems);
	}

	/**
	 * Both branches return false, so every input on either side is rejected.
	 */
	@Override
	public boolean matches(RecipeInput recipeInput, Level level) {
		if (level.isClientSide()) {
			return false;
		}
		return false;
	}

	@Override
	public final String group() {
		return "";
	}

	@Override
	public boolean showNotification() {
		return false;
	}

	public List<Ingredient> getIngredients() {
		return recipeItems;
	}

	@Override
	public ItemStack assemble(RecipeInput input) {
		// An empty stack is returned because the recipe never matches, so there is nothing to
		// craft.
		return ItemStack.EMPTY;
	}

	public List<ItemStack> getResultItems() {
		// Each call builds fresh stacks from the templates, one per template; no outputs gives an
		// empty list.
		return outputs.stream().map(ItemStackTemplate::create).toList();
	}

	public RecipeType<? extends Recipe<RecipeInput>> getType() {
		return Type.INSTANCE;
	}

	public RecipeSerializer<TreeDropsRecipe> getSerializer() {
		return SERIALIZER;
	}

	public static class Type implements RecipeType<TreeDropsRecipe> {
		/**
		 * The private constructor leaves INSTANCE as the only instance, so identity comparison
		 * against it is enough.
		 */
		private Type() {
		}

		public static final RecipeType<TreeDropsRecipe> INSTANCE = new Type();
	}

	private static TreeDropsRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
		// Pre-sized from the leading varint and then overwritten in order; the count must equal
		// what toNetwork wrote, or every later read is shifted.
		List<Ingredient> recipeItems = NonNullList.withSize(buffer.readVarInt(), EmptyIngredient.create());
		recipeItems.replaceAll(ingredients -> Ingredient.CONTENTS_STREAM_CODEC.decode(buffer));
		// Number of output templates, written by toNetwork from getResultItems, which has one
		// entry per template.
		int count = buffer.readVarInt();
		List<ItemStackTemplate> outputs = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			outputs.add(ItemStackTemplate.STREAM_CODEC.decode(buffer));
		}
		// Each string is read with readUtf, matching writeUtf in toNetwork.
		List<String> strings = NonNullList.withSize(buffer.readVarInt(), "");
		strings.replaceAll(string -> buffer.readUtf());
		return new TreeDropsRecipe(outputs, recipeItems, strings);
	}

	private static void toNetwork(RegistryFriendlyByteBuf buffer, TreeDropsRecipe recipe) {
		buffer.writeVarInt(recipe.getIngredients().size());
		for (Ingredient ingredient : recipe.getIngredients()) {
			// Each ingredient must have at least one item, since get() on an empty Optional
			// throws; an ingredient whose first item is air is written as EmptyIngredient.create()
			// instead.
			if (ingredient.items().findFirst().get().value() == Items.AIR) {
				Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, EmptyIngredient.create());
			} else {
				Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, ingredient);
			}
		}
		// getResultItems maps the templates one to one, so this count equals outputs.size() and
		// matches the loop below.
		buffer.writeVarInt(recipe.getResultItems().size());
		for (ItemStackTemplate o : recipe.outputs) {
			ItemStackTemplate.STREAM_CODEC.encode(buffer, o);
		}
		buffer.writeVarInt(recipe.strings().size());
		for (String i : recipe.strings()) {
			buffer.writeUtf(i);
		}
	}
}
