/*
 * Read-only document screen that draws translated text over a framed 210 by 246 panel. m_7286_
 * fills the panel and draws a 2 pixel border. m_88315_ calls m_280273_, the superclass and
 * m_280072_, then draws a title, a class line and sixteen body lines from keys ending line1 to
 * line16. Every line goes through drawScaledText, and getColorForLine gives a few fixed lines
 * their own color.
 */
package com.jaltetec.scp_modern.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Scp1023ArcFileScreen extends AbstractContainerScreen<Scp1023ArcFileMenu> {

    public Scp1023ArcFileScreen(Scp1023ArcFileMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.f_97726_ = 210;
        this.f_97727_ = 246;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel on the screen: on a 427 by 240 screen, x = (427-210)/2 = 108 and y =
        // (240-246)/2 = -3, so a screen shorter than 246 pushes the panel's top above the edge.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Hintergrund zeichnen (halbtransparent, dunkel)
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xE0130505);
        
        // Rahmen zeichnen
        graphics.m_280509_(x, y, x + f_97726_, y + 2, 0xFFAA0000);
        // Each edge is a 2 pixel fill along the panel's outer bounds, painted over the background.
        graphics.m_280509_(x, y + f_97727_ - 2, x + f_97726_, y + f_97727_, 0xFFAA0000);
        graphics.m_280509_(x, y, x + 2, y + f_97727_, 0xFFAA0000);
        graphics.m_280509_(x + f_97726_ - 2, y, x + f_97726_, y + f_97727_, 0xFFAA0000);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        // Uses the same formula as m_7286_; if one changes and the other does not, the text drifts
        // off the panel.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Titel
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_1023_arc_file.title"), x + 15, y + 12, 0xFF3333, 1.4f);
        
        // Klasse
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_1023_arc_file.class"), x + 15, y + 30, 0xFF6B6B, 1.0f);

        // Inhalt (16 Zeilen, linksbündig)
        int lineY = y + 47;
        for(int i = 1; i <= 16; i++) {
            Component line = Component.m_237115_("gui.scp_modern.scp_1023_arc_file.line" + i);
            float scale = (i == 8 || i == 16) ? 1.0f : 0.9f;
            drawScaledText(graphics, line, x + 15, lineY, getColorForLine(i), scale);
            lineY += 11;
        }
    }

    /**
     * The text is drawn at 0,0 after moving to x,y and scaling, so the scale applies about x,y
     * rather than the screen origin. The calls before and after bracket these changes so they do
     * not carry into the next line.
     */
    private void drawScaledText(GuiGraphics graphics, Component text, int x, int y, int color, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0F);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        graphics.m_280614_(this.f_96547_, text, 0, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    private int getColorForLine(int lineNumber) {
        if (lineNumber == 1) return 0xFF3333;  // Rot
        if (lineNumber == 8) return 0x4A90E2;  // Blau
        if (lineNumber == 15) return 0xFFAA00; // Orange
        if (lineNumber == 16) return 0xFF2222; // Rot
        
        return 0xD3D3D3; // Standardtext (Hellgrau)
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Leer lassen um die "Inventory" und "Title" Beschriftungen des Vanilla-Containers zu unterdrücken
    }
}
