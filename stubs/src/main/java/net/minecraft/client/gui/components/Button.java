// Stand-in for Minecraft 1.20.1's Button (net.minecraft.client.gui.components) with its builder; pressing runs its OnPress; see README, stubs/.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); } // builder

    /** host side: presses the button (what a click or Enter on it does); tests call this. */
    public void onPress() { onPress.onPress(this); }

    @Override
    protected void onClick(double mx, double my) { onPress(); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!active || !visible || !m_93696_() || (keyCode != 257 && keyCode != 32 && keyCode != 335)) return false;
        onPress();
        return true;
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; }                 // pos

        public Builder m_253046_(int width, int height) { this.width = width; this.height = height; return this; } // size

        public Builder m_252987_(int x, int y, int width, int height) { return m_252794_(x, y).m_253046_(width, height); } // bounds

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); } // build
    }
}
