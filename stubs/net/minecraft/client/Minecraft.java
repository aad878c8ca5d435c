// Stand-in for Minecraft's client: joins the server with its own level and receives the recipes the mods ask to sync.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final ClientLevel level = new ClientLevel();

	public static Minecraft getInstance() {
		// Gives null until join has run, unlike Minecraft, whose client instance exists from the
		// start of the game.
		return instance;
	}

	public static Minecraft join(MinecraftServer server) {
		instance = new Minecraft();
		OnDatapackSyncEvent sync = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		// Recipes are written to one in-memory buffer and read straight back from it, where
		// Minecraft sends them to the client in a network packet.
		List<RecipeHolder<?>> sent = server.getRecipeManager().recipeMap().values().stream().filter(holder -> sync.getRecipeTypes().contains(holder.value().getType())).toList();
		buffer.writeVarInt(sent.size());
		for (RecipeHolder<?> holder : sent) {
			buffer.writeUtf(holder.id().toString());
			buffer.writeUtf(BuiltInRegistries.RECIPE_SERIALIZER.getKey(holder.value().getSerializer()).toString());
			encode(buffer, holder.value());
		}
		List<RecipeHolder<?>> received = new ArrayList<>();
		for (int i = buffer.readVarInt(); i > 0; i--) {
			Identifier id = Identifier.parse(buffer.readUtf());
			received.add(new RecipeHolder<>(id, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(buffer.readUtf())).streamCodec().decode(buffer)));
		}
		NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(new RecipeMap(received)));
		return instance;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Recipe<?>> void encode(RegistryFriendlyByteBuf buffer, T recipe) {
		((RecipeSerializer<T>) recipe.getSerializer()).streamCodec().encode(buffer, recipe);
	}
}
