// Stand-in for Minecraft's font; text is drawn by the renderer, which is not rebuilt.
package net.minecraft.client.gui;

public class Font {
}
