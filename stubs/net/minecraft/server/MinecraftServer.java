// Stand-in for Minecraft's server: loads the data (item tags, recipes) from every data/ folder on the class path and runs the overworld.
package net.minecraft.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class MinecraftServer implements HolderLookup.Provider {
	private final TickRateManager tickRateManager = new TickRateManager();
	private final RecipeManager recipeManager;
	private ServerLevel overworld;

	public MinecraftServer() {
		Map<Identifier, Map<String, Object>> tagFiles = readData("tags/item");
		Map<Identifier, Set<Item>> tags = new HashMap<>();
		tagFiles.keySet().forEach(id -> resolveTag(id, tagFiles, tags));
		BuiltInRegistries.ITEM.bindTags(tags);
		List<RecipeHolder<?>> recipes = new ArrayList<>();
		readData("recipe").forEach((id, json) -> {
			try {
				RecipeSerializer<?> serializer = Objects.requireNonNull(BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse((String) json.get("type"))), "unknown recipe type");
				recipes.add(new RecipeHolder<>(id, serializer.codec().decode(json)));
			} catch (RuntimeException e) {
				System.err.println("Couldn't parse recipe " + id + ": " + e.getMessage());
			}
		});
		recipeManager = new RecipeManager(new RecipeMap(recipes));
		overworld = new ServerLevel(this, new CompoundTag());
	}

	private static Set<Item> resolveTag(Identifier id, Map<Identifier, Map<String, Object>> files, Map<Identifier, Set<Item>> tags) {
		if (tags.containsKey(id))
			return tags.get(id);
		Set<Item> items = new LinkedHashSet<>();
		tags.put(id, items);
		for (Object value : (List<?>) files.getOrDefault(id, Map.of("values", List.of())).get("values")) {
			// Only plain string entries are read, while Minecraft's tag files also accept object
			// entries that carry an id and a required flag.
			String entry = (String) value;
			if (entry.startsWith("#"))
				items.addAll(resolveTag(Identifier.parse(entry.substring(1)), files, tags));
			else
				items.add(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry)));
		}
		return items;
	}

	/** Every data/<namespace>/<folder>/<name>.json as namespace:name. */
	@SuppressWarnings("unchecked")
	private static Map<Identifier, Map<String, Object>> readData(String folder) {
		Map<Identifier, Map<String, Object>> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
		try {
			for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
				Path data = Path.of(root.toURI());
				try (Stream<Path> files = Files.walk(data)) {
					for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
						Path relative = data.relativize(file);
						String name = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
						if (name.startsWith(folder + "/"))
							found.put(new Identifier(relative.getName(0).toString(), name.substring(folder.length() + 1, name.length() - 5)), new Gson().fromJson(Files.readString(file), Map.class));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	public TickRateManager tickRateManager() {
		return tickRateManager;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			overworld.tick();
	}

	/** Saves the world and loads it back. */
	public void reload() {
		// Rebuilds the level from its own save without reading data again, unlike Minecraft's
		// reload, which reloads data packs and keeps the running world.
		overworld = new ServerLevel(this, overworld.save());
	}
}
