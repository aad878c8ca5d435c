/*
 * Defines the JEI category that shows a TreeDropsRecipe. It draws a 179×48 region of the tree
 * generator texture with a translated label. setRecipe fills one input slot from the first
 * ingredient and four output slots. The outputs are padded to four with empty stacks, so all four
 * slots are always present. The recipe type comes from the mod's JEI plugin, and the icon is the
 * wooden tree generator item.
 */
package net.dalletra.skyblockresources.jei_recipes;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.dalletra.skyblockresources.init.SkyblockResourcesModBlocks;
import net.dalletra.skyblockresources.init.SkyblockResourcesModJeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class TreeDropsRecipeCategory implements IRecipeCategory<TreeDropsRecipe> {
	public static final Identifier UID = Identifier.parse("skyblock_resources:tree_drops");
	public static final Identifier TEXTURE = Identifier.parse("skyblock_resources:textures/screens/tree_generator_jei.png");
	private final IDrawable background;
	private final IDrawable icon;
	/**
	 * The client instance is taken at construction and used only for its font when drawing the
	 * label.
	 */
	private final Minecraft mc = Minecraft.getInstance();

	public TreeDropsRecipeCategory(IGuiHelper helper) {
		// Width and height reported to JEI come from this 179×48 region, so changing it resizes
		// the whole category.
		background = helper.createDrawable(TEXTURE, 0, 0, 179, 48);
		icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR.get().asItem()));
	}

	public IRecipeType<TreeDropsRecipe> getRecipeType() {
		return SkyblockResourcesModJeiPlugin.TreeDrops_Type;
	}

	public Component getTitle() {
		return Component.literal("Tree Drops");
	}

	public IDrawable getIcon() {
		return icon;
	}

	public int getWidth() {
		return background.getWidth();
	}

	public int getHeight() {
		return background.getHeight();
	}

	@Override
	public void draw(TreeDropsRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor guiGraphics, double mouseX, double mouseY) {
		background.draw(guiGraphics);

		// The label is drawn at (73, 0) relative to the category's origin, without a shadow.
		guiGraphics.text(mc.font, Component.translatable("gui.skyblock_resources.tree_drops.label_can_generate_up_to"), 73, 0, -12829636, false);
	}

	//Set x and y offsets from the top-left corner for each item, fluid, output, etc.
	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, TreeDropsRecipe recipe, IFocusGroup focuses) {
		List<ItemStack> recipeOutputs = recipe.getResultItems();
		// A fixed size of four keeps get(0..3) below in range when a recipe has fewer outputs; for
		// two outputs, slots three and four get ItemStack.EMPTY, and more than four would make set
		// throw.
		List<ItemStack> actualOutputs = NonNullList.withSize(4, ItemStack.EMPTY);
		for (int i = 0; i < recipeOutputs.size(); i++) {
			actualOutputs.set(i, recipeOutputs.get(i));
		}
		// Only the first ingredient is shown, and a recipe with no ingredients makes get(0) throw.
		builder.addSlot(RecipeIngredientRole.INPUT, 13, 10).add(recipe.getIngredients().get(0));
		// Output slots are 19 pixels apart horizontally: 84, 103, 122, 141.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 84, 10).add(actualOutputs.get(0));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 10).add(actualOutputs.get(1));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 10).add(actualOutputs.get(2));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 141, 10).add(actualOutputs.get(3));
	}
}
