/*
 * Read-only document screen that draws a translated file over a framed 210 by 246 panel. m_7286_
 * paints the background and a 2 pixel border. m_88315_ runs m_280273_, the superclass and
 * m_280072_, then writes a title at 1.4 scale, a class line and sixteen body lines looked up from
 * keys ending line1 to line16. drawScaledText places and scales each line on its own, and
 * getColorForLine picks the color for each line number.
 */
package com.jaltetec.scp_modern.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Scp173FileScreen extends AbstractContainerScreen<Scp173FileMenu> {

    public Scp173FileScreen(Scp173FileMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.f_97726_ = 210;
        this.f_97727_ = 246;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // On a 480 by 270 screen this gives x = (480-210)/2 = 135 and y = (270-246)/2 = 12;
        // integer division drops any odd pixel.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Hintergrund zeichnen (halbtransparent, dunkelgrau)
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xE0202020);
        
        // Rahmen zeichnen
        graphics.m_280509_(x, y, x + f_97726_, y + 2, 0xFF000000);
        // The four 2 pixel fills cover the bottom, left and right edges together with the top fill
        // above them.
        graphics.m_280509_(x, y + f_97727_ - 2, x + f_97726_, y + f_97727_, 0xFF000000);
        graphics.m_280509_(x, y, x + 2, y + f_97727_, 0xFF000000);
        graphics.m_280509_(x + f_97726_ - 2, y, x + f_97726_, y + f_97727_, 0xFF000000);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        // Has to match the position computed in m_7286_ so the text lines up with the panel.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Titel
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_173_file.title"), x + 15, y + 12, 0xFFD700, 1.4f);
        
        // Klasse
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_173_file.class"), x + 15, y + 30, 0xFF6B6B, 1.0f);

        // Inhalt (16 Zeilen, linksbündig)
        int lineY = y + 47;
        for(int i = 1; i <= 16; i++) {
            Component line = Component.m_237115_("gui.scp_modern.scp_173_file.line" + i);
            float scale = (i == 8 || i == 16) ? 1.0f : 0.9f;
            drawScaledText(graphics, line, x + 15, lineY, getColorForLine(i), scale);
            lineY += 11;
        }
    }

    /**
     * Moving to x,y before scaling keeps each line's top-left corner at x,y whatever the scale;
     * the surrounding calls keep the move and scale from leaking into later draws.
     */
    private void drawScaledText(GuiGraphics graphics, Component text, int x, int y, int color, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0F);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        graphics.m_280614_(this.f_96547_, text, 0, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    private int getColorForLine(int lineNumber) {
        if (lineNumber == 1) return 0xFFD700; // Gold
        if (lineNumber == 8) return 0x4A90E2; // Blau
        if (lineNumber == 16) return 0xFF6B6B; // Hellrot
        
        return 0xD3D3D3; // Standardtext (Hellgrau)
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Leer lassen um die "Inventory" und "Title" Beschriftungen des Vanilla-Containers zu unterdrücken
    }
}
