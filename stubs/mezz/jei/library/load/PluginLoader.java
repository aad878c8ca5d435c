// Stand-in for JEI's plugin loading and recipe registry: runs each @JeiPlugin's registration as JEI does and keeps what they register.
package mezz.jei.library.load;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
	private static PluginLoader current;
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<Identifier, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<Identifier, List<Object>> catalysts = new LinkedHashMap<>();

	public static PluginLoader load(List<Class<?>> pluginClasses) {
		PluginLoader loader = new PluginLoader();
		List<IModPlugin> plugins = new ArrayList<>();
		try {
			for (Class<?> pluginClass : pluginClasses)
				plugins.add((IModPlugin) pluginClass.getConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugins.forEach(plugin -> plugin.registerCategories(loader));
		plugins.forEach(plugin -> plugin.registerRecipes(loader));
		plugins.forEach(plugin -> plugin.registerRecipeCatalysts(loader));
		return current = loader;
	}

	public static PluginLoader current() {
		return current;
	}

	public void addRecipeCategories(IRecipeCategory<?>... categories) {
		this.categories.addAll(List.of(categories));
	}

	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	public IGuiHelper getGuiHelper() {
		return this;
	}

	public <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes) {
		this.recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(recipes);
	}

	public <T> void addCraftingStations(IRecipeType<?> recipeType, IIngredientType<T> ingredientType, List<T> ingredients) {
		catalysts.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(ingredients);
	}

	/** A region of a texture from the assets on the class path; a missing texture or a region outside it fails here. */
	public IDrawable createDrawable(Identifier texture, int u, int v, int width, int height) {
		try (var in = PluginLoader.class.getResourceAsStream("/assets/" + texture.namespace() + "/" + texture.path())) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image == null || image.getWidth() < u + width || image.getHeight() < v + height)
				throw new IllegalArgumentException("No " + width + "x" + height + " region in texture " + texture);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return drawable(width, height, (graphics, x, y) -> graphics.blit(texture, x, y, u, v, width, height));
	}

	public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
		// The type is ignored and the ingredient is cast to ItemStack, so other ingredient kinds
		// fail when drawn; JEI draws any registered type.
		return drawable(16, 16, (graphics, x, y) -> graphics.item((ItemStack) ingredient, x, y));
	}

	private interface Draw {
		void draw(GuiGraphicsExtractor graphics, int x, int y);
	}

	private static IDrawable drawable(int width, int height, Draw draw) {
		return new IDrawable() {
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public void draw(GuiGraphicsExtractor graphics, int x, int y) {
				draw.draw(graphics, x, y);
			}
		};
	}

	/** The slots a category lays out for a recipe, a line each: role, position, contents. */
	public static <T> List<String> layout(IRecipeCategory<T> category, T recipe) {
		List<String> slots = new ArrayList<>();
		IRecipeLayoutBuilder builder = (role, x, y) -> new IRecipeSlotBuilder() {
			private final int line = slots.size();
			{
				slots.add(role + " " + x + "," + y + ":");
			}

			public IRecipeSlotBuilder add(ItemStack stack) {
				slots.set(line, slots.get(line) + " " + stack);
				return this;
			}

			public IRecipeSlotBuilder add(Ingredient ingredient) {
				ingredient.items().forEach(item -> add(new ItemStack(item.value())));
				return this;
			}
		};
		// Focuses are null here, whereas JEI passes a focus group that may be empty, so a category
		// that reads them fails only in this stub.
		category.setRecipe(builder, recipe, null);
		return slots;
	}

	/** What a category draws for a recipe. */
	public static <T> List<String> draw(IRecipeCategory<T> category, T recipe) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// The slots view is null here too, unlike JEI, which passes the recipe's laid-out slots.
		category.draw(recipe, null, graphics, 0, 0);
		return graphics.drawn;
	}
}
