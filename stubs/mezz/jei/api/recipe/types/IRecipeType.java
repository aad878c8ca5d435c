// Stand-in for JEI's recipe type.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
	Identifier getUid();

	static <T> IRecipeType<T> create(Identifier uid, Class<? extends T> recipeClass) {
		// The recipe class is dropped in this stub, whereas JEI's type keeps it.
		return () -> uid;
	}
}
