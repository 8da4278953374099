// Stand-in for Minecraft 1.20.1's AbstractWidget (net.minecraft.client.gui.components): bounds, message, focus, mouse hit test; draws nothing; see README, stubs/.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Keeps bounds, message and focus but draws nothing; a left click inside an active, visible widget
 * calls onClick without the click sound the game plays.
 */
public abstract class AbstractWidget {
    protected int x, y, width, height;
    private Component message;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {} // render

    public void m_252865_(int x) { this.x = x; }            // setX

    public void m_253211_(int y) { this.y = y; }            // setY

    public boolean m_93696_() { return focused; }           // isFocused

    public void setFocused(boolean focused) { this.focused = focused; }

    public boolean isMouseOver(double mx, double my) {
        return active && visible && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public boolean m_6375_(double mx, double my, int button) { // mouseClicked
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed

    public boolean m_5534_(char c, int modifiers) { return false; }                    // charTyped

    // ---- host side ----
    protected void onClick(double mx, double my) {}
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
}
