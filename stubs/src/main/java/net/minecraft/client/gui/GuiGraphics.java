// Stand-in for Minecraft 1.20.1's GuiGraphics (net.minecraft.client.gui): draws nothing, keeps a pose stack; see README, stubs/.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }                                    // pose

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}              // fill

    /** drawString: returns the x just past the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return x + font.m_92895_(text); }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return x + font.m_92852_(text); }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {}  // drawCenteredString

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {}
}
