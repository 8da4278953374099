// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (net.minecraft.client.gui.screens.inventory): a screen over a menu, centred image; draws nothing; see README, stubs/.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;                      // imageWidth
    protected int f_97727_ = 166;                      // imageHeight
    protected int f_97729_ = 6;                        // titleLabelY
    protected int f_97731_ = f_97727_ - 94;            // inventoryLabelY
    protected int f_97735_;                            // leftPos
    protected int f_97736_;                            // topPos
    protected final T f_97732_;                        // menu

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T m_6262_() { return f_97732_; }            // getMenu

    @Override
    protected void m_7856_() {                         // init: centres the image
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render: background, widgets, labels
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        m_280003_(g, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY); // renderBg

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}                           // renderLabels

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {}                           // renderTooltip

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed: Escape, then the inventory key (E) close
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (keyCode == 69) { m_7379_(); return true; }
        return false;
    }

    @Override
    public void m_7379_() {                            // onClose: the player closes the menu on both sides
        if (f_96541_ != null && f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        else super.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }
}
