/*
 * Plugs the mod into JEI, which finds the class through @JeiPlugin. JEI then calls it to add one
 * tree-drops category, fill that category with recipes and mark the five tree generators as its
 * stations. The shared TreeDrops_Type ties all three steps together by pairing the category's UID
 * with the TreeDropsRecipe class.
 */
package net.dalletra.skyblockresources.init;

import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.dalletra.skyblockresources.jei_recipes.TreeDropsRecipe;
import net.dalletra.skyblockresources.jei_recipes.TreeDropsRecipeCategory;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class SkyblockResourcesModJeiPlugin implements IModPlugin {
    public static IRecipeType<TreeDropsRecipe> TreeDrops_Type = IRecipeType.create(TreeDropsRecipeCategory.UID , TreeDropsRecipe.class);

    @Override
    public Identifier getPluginUid() {
        // This id must be unique among JEI plugins; it is the mod namespace plus a fixed path.
        return Identifier.parse("skyblock_resources:jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration recipeCategoryRegistration) {
        recipeCategoryRegistration.addRecipeCategories(new TreeDropsRecipeCategory(recipeCategoryRegistration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration recipeRegistration){
        // Reads the recipes held in SkyblockResourcesModRecipeTypes.recipes, keeps those of the
        // tree-drops type and unwraps each RecipeHolder to the bare recipe. If there are none, an
        // empty list is added.
        List<TreeDropsRecipe> TreeDropsRecipes = SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream().map(RecipeHolder::value).collect(Collectors.toList());
        recipeRegistration.addRecipes(TreeDrops_Type , TreeDropsRecipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Listing the five tree generator items as stations shows them on the tree-drops page and
        // lets JEI open that category from each item.
        registration.addCraftingStations(TreeDrops_Type, VanillaTypes.ITEM_STACK , List.of(
                new ItemStack(SkyblockResourcesModBlocks.WOODEN_TREE_GENERATOR.get().asItem()),
                new ItemStack(SkyblockResourcesModBlocks.STONE_TREE_GENERATOR.get().asItem()),
                new ItemStack(SkyblockResourcesModBlocks.IRON_TREE_GENERATOR.get().asItem()),
                new ItemStack(SkyblockResourcesModBlocks.DIAMOND_TREE_GENERATOR.get().asItem()),
                new ItemStack(SkyblockResourcesModBlocks.NETHERITE_TREE_GENERATOR.get().asItem())
                ));
    }

}
