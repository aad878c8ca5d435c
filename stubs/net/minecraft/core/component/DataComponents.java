// Stand-in for Minecraft's item data components: the custom data one, and enchantments (ids to levels), which name a level's registry.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.world.item.component.CustomData;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
	public static final DataComponentType<Map<String, Integer>> ENCHANTMENTS = new DataComponentType<>("enchantments");
}
