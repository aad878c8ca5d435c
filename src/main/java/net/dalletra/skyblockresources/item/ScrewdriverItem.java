/*
 * Item type whose stacks always hold at most one item.
 */
package net.dalletra.skyblockresources.item;

import net.minecraft.world.item.Item;

public class ScrewdriverItem extends Item {
	public ScrewdriverItem(Properties properties) {
		super(properties.stacksTo(1));
	}
}
