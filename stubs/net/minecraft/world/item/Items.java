// Stand-in for Minecraft's vanilla items: air, a block item for each vanilla block, and the plain items the data names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = new BlockItem(Blocks.AIR, new Item.Properties());

	static {
		for (Block block : BuiltInRegistries.BLOCK.values())
			BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), block == Blocks.AIR ? AIR : new BlockItem(block, new Item.Properties()));
		for (String name : "apple stick".split(" "))
			BuiltInRegistries.ITEM.register(Identifier.parse(name), new Item(new Item.Properties()));
	}
}
