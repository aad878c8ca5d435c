// Stand-in for Minecraft's GUI drawing: the renderer is not rebuilt, so each draw call is written down as a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		drawn.add("text \"" + text.getString() + "\" at " + x + "," + y + " color " + Integer.toHexString(color));
	}

	public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
		drawn.add("texture " + texture + " " + width + "x" + height + " at " + x + "," + y);
	}

	public void item(ItemStack stack, int x, int y) {
		drawn.add("item " + stack + " at " + x + "," + y);
	}
}
