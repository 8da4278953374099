/*
 * Draws a fixed-size document panel centred in the f_96543_ by f_96544_ area. m_7286_ fills the
 * panel and adds a 2-pixel border, and m_88315_ then writes a scaled title, a class line and
 * sixteen body lines, each looked up by translation key. Both methods work out the same top-left
 * corner from f_97726_ and f_97727_, so the sizes set in the constructor move every element
 * together.
 */
package com.jaltetec.scp_modern.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Scp999FileScreen extends AbstractContainerScreen<Scp999FileMenu> {
    public Scp999FileScreen(Scp999FileMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 210;
        this.f_97727_ = 246;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centring uses integer division, so an odd difference loses half a pixel; for example
        // f_96543_ = 427 gives (427 - 210) / 2 = 108.
        int posX = (this.f_96543_ - this.f_97726_) / 2;
        int posY = (this.f_96544_ - this.f_97727_) / 2;

        // Dark translucent background
        int bgColor = 0xE0202020;

        graphics.m_280509_(posX, posY, posX + this.f_97726_, posY + this.f_97727_, bgColor);

        // Black border
        graphics.m_280509_(posX, posY, posX + this.f_97726_, posY + 2, 0xFF000000); // Top
        graphics.m_280509_(posX, posY + this.f_97727_ - 2, posX + this.f_97726_, posY + this.f_97727_, 0xFF000000); // Bottom
        graphics.m_280509_(posX, posY, posX + 2, posY + this.f_97727_, 0xFF000000); // Left
        graphics.m_280509_(posX + this.f_97726_ - 2, posY, posX + this.f_97726_, posY + this.f_97727_, 0xFF000000); // Right
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        int posX = (this.f_96543_ - this.f_97726_) / 2;
        int posY = (this.f_96544_ - this.f_97727_) / 2;

        // Title with larger font
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_999_file.title"),
                posX + 15, posY + 12, 0xFFA500, 1.4f);

        // Classification level
        drawScaledText(graphics, Component.m_237115_("gui.scp_modern.scp_999_file.class"),
                posX + 15, posY + 30, 0x90EE90, 1.0f);

        // Body text - each line from language file
        int textY = posY + 47;
        // Keys line1 to line16 are read in order, each row 11 pixels below the one before, so the
        // last row starts at posY + 47 + 15 * 11 = posY + 212, inside the 246-pixel panel.
        for (int i = 1; i <= 16; i++) {
            Component line = Component.m_237115_("gui.scp_modern.scp_999_file.line" + i);
            // Rows 8 and 16 stay at full scale and also get their own colours from
            // getColorForLine; every other row is drawn at 0.9.
            float scale = (i == 8 || i == 16) ? 1.0f : 0.9f;
            drawScaledText(graphics, line, posX + 15, textY, getColorForLine(i), scale);
            textY += 11;
        }
    }

    /**
     * The text is drawn at 0,0 after x, y and scale have been passed to the m_280168_ stack, and
     * the first and last calls bracket that change so the next string starts unscaled at its own
     * position.
     */
    private void drawScaledText(GuiGraphics graphics, Component text, int x, int y, int color, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        graphics.m_280614_(this.f_96547_, text, 0, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    private int getColorForLine(int lineNumber) {
        if (lineNumber == 1) return 0xFFA500;
        if (lineNumber == 8) return 0x4A90E2;
        if (lineNumber == 16) return 0xFF6B6B;
        return 0xD3D3D3;
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Leave blank
    }
}
