/*
 * Saves a mixed list of values with NbtArrayLists against a started server and loads it back. It
 * then checks which elements return unchanged and which return in another form.
 */
package net.dalletra.skyblockresources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.dalletra.skyblockresources.network.NbtArrayLists;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class NbtArrayListsTest {
	@TempDir
	Path folder;

	@Test
	void eachElementTypeComesBack() throws Exception {
		MinecraftServer server = Worlds.start(folder, "");
		ItemStack enchanted = Worlds.stack("minecraft:stick", 1);
		enchanted.set(DataComponents.ENCHANTMENTS, Map.of("minecraft:knockback", 2));
		// One element of each kind, in this order: boolean, double, Direction, Vec3, plain stack,
		// String, int and enchanted stack. The indices 0 to 7 below follow this order.
		ArrayList<Object> list = new ArrayList<>(List.of(true, 2.5, Direction.WEST, new Vec3(1, 2, 3), Worlds.stack("minecraft:stick", 7), "text", 5, enchanted));
		// The saved form goes straight back into loadGlobalMap, with the same server passed to
		// both calls.
		ArrayList<Object> loaded = NbtArrayLists.loadGlobalMap(NbtArrayLists.saveGlobalMap(list, server), server);
		assertEquals(List.of(true, 2.5, Direction.WEST), loaded.subList(0, 3));
		assertEquals("(1.0, 2.0, 3.0)", loaded.get(3).toString());
		assertEquals("7 minecraft:stick", ((ItemStack) loaded.get(4)).toString());
		// The int 5 comes back as the String "5", while the double 2.5 at index 1 stays a number.
		assertEquals(List.of("text", "5"), loaded.subList(5, 7));
		// An enchantment names a level's registry, so the stack must be written and read with it.
		assertEquals(Map.of("minecraft:knockback", 2), ((ItemStack) loaded.get(7)).getOrDefault(DataComponents.ENCHANTMENTS, Map.of()));
	}
}
