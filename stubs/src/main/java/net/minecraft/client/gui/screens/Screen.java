// Stand-in for Minecraft 1.20.1's Screen (net.minecraft.client.gui.screens): title, size, widget lists, focus and input dispatch; draws nothing; see README, stubs/.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Holds a screen's widgets, sends keys and typed characters to the focused widget and clicks to
 * the first child that takes them; init clears all widgets and focus before the screen's own init
 * runs. In this stub, unlike Minecraft, Tab does not move focus, scrolling always returns false
 * and no background is drawn.
 */
public abstract class Screen {
    private final Component title;
    protected Minecraft f_96541_;                        // minecraft
    protected Font f_96547_;                             // font
    public int f_96543_;                                 // width
    public int f_96544_;                                 // height
    private final List<AbstractWidget> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    protected void m_7856_() {}                          // init

    public void m_86600_() {}                            // tick

    public boolean m_7043_() { return true; }            // isPauseScreen

    public boolean shouldCloseOnEsc() { return true; }

    public void m_7379_() { if (f_96541_ != null) f_96541_.m_91152_(null); } // onClose

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render
        for (AbstractWidget w : new ArrayList<>(renderables)) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics g) {}              // renderBackground

    protected <T extends AbstractWidget> T m_142416_(T widget) { // addRenderableWidget
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends AbstractWidget> T m_7787_(T widget) { // addWidget
        children.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) {     // removeWidget
        children.remove(widget);
        renderables.remove(widget);
        if (focused == widget) setFocused(null);
    }

    protected void m_264313_(AbstractWidget widget) { setFocused(widget); } // setInitialFocus

    public void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == 256 && shouldCloseOnEsc()) { m_7379_(); return true; }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char c, int modifiers) {      // charTyped
        return focused != null && focused.m_5534_(c, modifiers);
    }

    public boolean m_6375_(double mx, double my, int button) { // mouseClicked: the first child hit takes focus
        for (AbstractWidget w : new ArrayList<>(children)) {
            if (w.m_6375_(mx, my, button)) {
                if (children.contains(w)) setFocused(w);
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mx, double my, double delta) { return false; } // mouseScrolled

    public void m_6574_(Minecraft mc, int width, int height) { init(mc, width, height); } // resize

    // ---- host side ----
    /** What setScreen does: takes the game and the size, clears the widgets and runs the screen's init (m_7856_). */
    public void init(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }
    public Component getTitle() { return title; }
    public List<AbstractWidget> children() { return Collections.unmodifiableList(children); }
    public List<AbstractWidget> renderables() { return Collections.unmodifiableList(renderables); }
    /** The first button whose label reads `label` (formatting codes ignored), or null. */
    public Button findButton(String label) {
        for (AbstractWidget w : children)
            if (w instanceof Button b && b.getMessage().getString().replaceAll("\u00a7.", "").trim().equals(label)) return b;
        return null;
    }
}
