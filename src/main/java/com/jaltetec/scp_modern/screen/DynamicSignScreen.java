/*
 * Shows a fixed-size panel that lists four sign variants as buttons. Pressing one sends a
 * SignVariantPacket to the server, carrying the sign position from the menu and the chosen index,
 * then closes the screen. m_7856_ places the buttons and m_7286_ paints the framed background
 * beneath them. m_88315_ then draws the title text and one marker dot per row on top, using the
 * same 60 + i * 26 row formula so the dots line up with the buttons. m_280003_ is overridden with
 * an empty body.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.SignVariantPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DynamicSignScreen extends AbstractContainerScreen<DynamicSignMenu> {

    private static final int GUI_W = 220;
    private static final int GUI_H = 232;

    /**
     * A variant's number is its position in this list and is sent as-is in the packet, so
     * reordering entries changes which variant each label selects. The row count in both m_7856_
     * and m_88315_ follows this list's size.
     */
    private static final List<String> SIGN_NAMES = List.of(
        "SCP All  (Default)",
        "SCP-999",
        "SCP-1023",
        "SCP-173"
    );

    private int selectedVariant = -1;

    public DynamicSignScreen(DynamicSignMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Every rectangle and button offset below is measured within this panel size.
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons start 20 px inside the left edge and are 40 px narrower than the panel, which
        // leaves 20 px on each side; with GUI_W at 220, each button is 180 px wide.
        int btnX = f_97735_ + 20;
        int btnW = GUI_W - 40;

        for (int i = 0; i < SIGN_NAMES.size(); i++) {
            // Copied to a final local so the lambda captures this row's index; the loop counter
            // itself is not effectively final and could not be captured.
            final int variant = i;
            // Rows are 26 px apart and buttons are 20 px tall, leaving 6 px gaps. For i = 3 the
            // button spans y + 138 to y + 158, well above the inner panel's bottom edge at y +
            // 216.
            int btnY = f_97736_ + 60 + i * 26;

            this.m_142416_(Button.m_253074_(
                Component.m_237113_(SIGN_NAMES.get(i)),
                btn -> {
                    selectedVariant = variant;
                    ModMessages.INSTANCE.sendToServer(
                        new SignVariantPacket(this.f_97732_.getSignPos(), variant)
                    );
                    // The screen closes right after the packet is queued, so each opening allows
                    // one choice.
                    this.m_7379_();
                }
            )
            .m_252794_(btnX, btnY)
            .m_253046_(btnW, 20)
            .m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;

        // Drawing goes back to front: the body, then four 2 px edge strips, then 4 px corner
        // squares just inside the edges, then the title bar, and last the list panel.
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xF0060812);
        g.m_280509_(x, y, x + GUI_W, y + 2, 0xFF2E6A9C);
        g.m_280509_(x, y + GUI_H - 2, x + GUI_W, y + GUI_H, 0xFF2E6A9C);
        g.m_280509_(x, y, x + 2, y + GUI_H, 0xFF2E6A9C);
        g.m_280509_(x + GUI_W - 2, y, x + GUI_W, y + GUI_H, 0xFF2E6A9C);

        int cs = 4;
        g.m_280509_(x + 2, y + 2, x + 2 + cs, y + 2 + cs, 0xFF3A7AC8);
        g.m_280509_(x + GUI_W - 2 - cs, y + 2, x + GUI_W - 2, y + 2 + cs, 0xFF3A7AC8);
        g.m_280509_(x + 2, y + GUI_H - 2 - cs, x + 2 + cs, y + GUI_H - 2, 0xFF3A7AC8);
        g.m_280509_(x + GUI_W - 2 - cs, y + GUI_H - 2 - cs, x + GUI_W - 2, y + GUI_H - 2, 0xFF3A7AC8);

        // Title bar
        g.m_280509_(x + 2, y + 2, x + GUI_W - 2, y + 36, 0xEE0D1A30);
        g.m_280509_(x + 2, y + 36, x + GUI_W - 2, y + 37, 0xFF2E6A9C);

        g.m_280509_(x + 10, y + 38, x + GUI_W - 10, y + 39, 0x403A7AC8);

        // The list panel runs from y + 50 down to 16 px above the bottom and contains every button
        // row; the strip from x + 10 to x + 12 is its left accent edge.
        g.m_280509_(x + 10, y + 50, x + GUI_W - 10, y + GUI_H - 16, 0xBB0A1830);
        g.m_280509_(x + 10, y + 50, x + GUI_W - 10, y + 51, 0xFF2E6A9C);
        g.m_280509_(x + 10, y + GUI_H - 16, x + GUI_W - 10, y + GUI_H - 15, 0xFF2E6A9C);
        g.m_280509_(x + 10, y + 51, x + 12, y + GUI_H - 16, 0xFF2E6A9C);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before super, so it lies under the background and widgets; the texts and
        // dots below are drawn after super and layer on top.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        int x = f_97735_;
        int y = f_97736_;

        g.m_280653_(this.f_96547_,
            Component.m_237113_("§b§l◈ §fDYNAMIC SIGNS §b§l◈"),
            x + GUI_W / 2, y + 10, 0xFFFFFF);
        g.m_280653_(this.f_96547_,
            Component.m_237113_("§8Select a sign to display"),
            x + GUI_W / 2, y + 22, 0x6688AA);

        g.m_280509_(x + 50, y + 32, x + GUI_W - 50, y + 33, 0x302E6A9C);
        g.m_280614_(this.f_96547_,
            Component.m_237113_("§7Available Signs"),
            x + 18, y + 42, 0x5577AA, false);

        for (int i = 0; i < SIGN_NAMES.size(); i++) {
            // The +7 offset and the 6 px dot height centre the dot in the 20 px button row, with 7
            // px above and 7 px below; for i = 0 the dot covers y + 67 to y + 73.
            int dotY = y + 60 + i * 26 + 7;
            g.m_280509_(x + 16, dotY, x + 18, dotY + 6, 0xFF2ECC5C);
        }

        // Called last so that whatever it draws appears above everything else in the frame.
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}
}
