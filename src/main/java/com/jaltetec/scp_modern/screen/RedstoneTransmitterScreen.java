/*
 * Client screen for choosing the channel a redstone transmitter sends on, laid out like the
 * receiver screen in a 200 by 160 panel. m_7856_ fills channelField from the transmitter block
 * entity, adds LINK and CANCEL buttons and sets the status line. LINK or key 257 checks the
 * trimmed text and, when it is valid, sends a ChannelUpdatePacket with true as its last argument
 * and then calls m_7379_. All drawing happens in m_88315_, which also paints an accent block
 * inside the field box when m_93696_ is true.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.ChannelUpdatePacket;
import com.jaltetec.scp_modern.network.RedstoneChannelManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Channel state comes from f_97732_.getBlockEntity(), which returns the block entity stored in
 * RedstoneTransmitterMenu.
 */
public class RedstoneTransmitterScreen extends AbstractContainerScreen<RedstoneTransmitterMenu> {

    // ── Colors ─────────────────────────────────────────────────────────────
    private static final int COL_BG           = 0xFF0D0D0D;
    private static final int COL_PANEL        = 0xFF141414;
    private static final int COL_BORDER       = 0xFF1F1F1F;
    private static final int COL_ACCENT       = 0xFFB30000; // Red
    private static final int COL_ACCENT_DIM   = 0xFF660000;
    private static final int COL_FIELD_BG     = 0xFF0A0A0A;
    private static final int COL_FIELD_BORDER = 0xFF2A2A2A;
    private static final int COL_TEXT         = 0xFFCCCCCC;
    private static final int COL_TEXT_DIM     = 0xFF666666;
    private static final int COL_GREEN        = 0xFF00CC44;
    private static final int COL_RED          = 0xFFCC2200;
    private static final int COL_ORANGE       = 0xFFCC7700;
    private static final int COL_CONFIRM_BG   = 0xFF0A1A0A;
    private static final int COL_CANCEL_BG    = 0xFF1A0A0A;

    // Panel size
    private static final int W = 200;
    private static final int H = 160;

    private EditBox channelField;

    // Status message
    private Component statusMessage = Component.m_237113_("");
    /**
     * Changed only in updateStatus and in the rejection branch of onConfirm; rendering reads both
     * fields every frame.
     */
    private int       statusColor   = 0xFFAAAAAA;

    private long lastBlink = 0L;

    public RedstoneTransmitterScreen(RedstoneTransmitterMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_  = W;
        this.f_97727_ = H;
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // With the panel's left edge at 100, cx is 200, so LINK covers 124 to 194 and CANCEL
        // covers 206 to 276.
        int cx = this.f_97735_ + W / 2;

        // ── Field ──────────────────────────────────────────────────────────
        channelField = new EditBox(
                this.f_96547_,
                cx - 70, this.f_97736_ + 72,
                140, 16,
                Component.m_237113_("")
        );
        channelField.m_94199_(10);
        // Prefilled with the stored name, so reopening the screen shows the current link.
        channelField.m_94144_(f_97732_.getBlockEntity().getChannelName());
        channelField.m_94202_(0xFF00CC44);
        channelField.m_94205_(0xFF446644);
        channelField.m_94182_(false);
        m_7787_(channelField);
        m_264313_(channelField);

        // LINK button
        m_142416_(Button.m_253074_(
                Component.m_237113_("LINK"),
                btn -> onConfirm()
        ).m_252987_(cx - 76, this.f_97736_ + 108, 70, 18).m_253136_());

        // CANCEL button
        m_142416_(Button.m_253074_(
                Component.m_237113_("CANCEL"),
                btn -> m_7379_()
        ).m_252987_(cx + 6, this.f_97736_ + 108, 70, 18).m_253136_());

        // Called once here; the status does not follow the block entity on its own while the
        // screen stays open.
        updateStatus();
    }

    private void onConfirm() {
        String ch = channelField.m_94155_().trim();
        // isEmpty is checked first, so an empty string never reaches isValidChannelName; either
        // failure keeps the screen open with a red message.
        if (ch.isEmpty() || !RedstoneChannelManager.isValidChannelName(ch)) {
            this.statusMessage = Component.m_237113_("! INVALID CHANNEL ID");
            this.statusColor   = COL_RED;
            return;
        }
        // true is what separates this request from the receiver screen's otherwise identical
        // packet.
        ModMessages.INSTANCE.sendToServer(new ChannelUpdatePacket(f_97732_.getBlockEntity().m_58899_(), ch, true));
        this.m_7379_();
    }

    /**
     * An empty name is tested before isChannelValid, so an unset channel never shows as not found;
     * a valid channel abc shows LINKED  >>  abc.
     */
    private void updateStatus() {
        String ch = f_97732_.getBlockEntity().getChannelName();
        if (ch.isEmpty()) {
            this.statusMessage = Component.m_237113_("NO CHANNEL CONFIGURED");
            this.statusColor   = COL_TEXT_DIM;
        } else if (f_97732_.getBlockEntity().isChannelValid()) {
            this.statusMessage = Component.m_237113_("LINKED  >>  " + ch);
            this.statusColor   = COL_GREEN;
        } else {
            this.statusMessage = Component.m_237113_("CHANNEL NOT FOUND");
            this.statusColor   = COL_ORANGE;
        }
    }

    // ── Rendering ──────────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xBB000000);

        int x = this.f_97735_;
        int y = this.f_97736_;

        // ── Background ─────────────────────────────────────────────────────
        g.m_280509_(x, y, x + W, y + H, COL_BG);

        // Outer border
        drawBorder(g, x, y, W, H, COL_BORDER);

        // ── Header ─────────────────────────────────────────────────────────
        g.m_280509_(x + 1, y + 1, x + W - 1, y + 20, COL_PANEL);
        // Repaints the last two rows of the 20 row header with the accent color.
        g.m_280509_(x + 1, y + 18, x + W - 1, y + 20, COL_ACCENT);

        // Status Indikator dot (blinking)
        long t = System.currentTimeMillis();
        // At t = 600, 600/600 = 1 is odd, so the dim accent is used; at t = 1200 it switches back
        // to the bright one.
        boolean blink = (t / 600) % 2 == 0;
        int indColor = blink ? COL_ACCENT : COL_ACCENT_DIM;
        
        g.m_280509_(x + 8, y + 7, x + 14, y + 13, indColor);
        drawBorder(g, x + 8, y + 7, 6, 6, 0xFF330000);

        String title = "TRANSMITTER — CHANNEL CONFIG";
        g.m_280056_(this.f_96547_, title, x + 20, y + 6, COL_TEXT, false);

        // ── Panel Area ─────────────────────────────────────────────────────
        int panelX = x + 8;
        int panelY = y + 26;
        int panelW = W - 16;
        // The panel runs from y+26 to y+96 and is 184 wide, sitting 8 pixels in from each side.
        int panelH = 70;

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, COL_PANEL);
        drawBorder(g, panelX, panelY, panelW, panelH, COL_BORDER);

        // ── Label ──────────────────────────────────────────────────────────
        String label = "CHANNEL ID";
        g.m_280056_(this.f_96547_, label, x + 14, y + 32, COL_TEXT_DIM, false);
        
        g.m_280509_(x + 14, y + 42, x + W - 14, y + 43, COL_BORDER);

        // ── EditBox styling ────────────────────────────────────────────────
        int fbx = x + 14;
        int fby = y + 48;
        // A 14 pixel margin on both sides lines it up with the label rule above.
        int fbw = 172; // W - 28
        int fbh = 18;

        g.m_280509_(fbx, fby, fbx + fbw, fby + fbh, COL_FIELD_BG);
        drawBorder(g, fbx, fby, fbw, fbh, COL_FIELD_BORDER);
        
        // Left accent bar
        g.m_280509_(fbx, fby, fbx + 2, fby + fbh, COL_ACCENT_DIM);
        
        // EditBox to top-left of box + 6px padding
        channelField.m_252865_(fbx + 6);
        // Placed relative to the drawn box every frame, replacing the coordinates set in m_7856_.
        channelField.m_253211_(fby + 4);
        channelField.m_88315_(g, mouseX, mouseY, partialTick);

        // If focused, draw a cursor block at the end
        if (channelField.m_93696_()) {
            // The block covers x+180 to x+184 and fby+6 to fby+15, a fixed spot inside the field
            // box (which ends at x+186). It does not depend on how long the text is, and it is
            // drawn after the field so it sits on top.
            g.m_280509_(x + W - 20, fby + 6, x + W - 16, fby + 15, COL_ACCENT);
        }

        // ── Status ─────────────────────────────────────────────────────────
        g.m_280509_(x + 8, y + 100, x + W - 8, y + 102, COL_BORDER);

        // Centering halves the measured width: an 80 pixel status starts at x + 100 - 40 = x + 60.
        int sw = this.f_96547_.m_92852_(statusMessage);
        g.m_280614_(this.f_96547_, statusMessage,
                x + W / 2 - sw / 2, y + 134, statusColor, false);

        // ── Helfer Text ────────────────────────────────────────────────────────
        String hint = "[ENTER] confirm  [ESC] cancel";
        int hw = this.f_96547_.m_92895_(hint);
        // Centred like the status line and placed 10 pixels above the bottom edge.
        g.m_280056_(this.f_96547_, hint, x + W / 2 - hw / 2, y + H - 10, COL_TEXT_DIM, false);

        // ── Buttons ────────────────────────────────────────────────────────
        super.m_88315_(g, mouseX, mouseY, partialTick);
        channelField.m_88315_(g, mouseX, mouseY, partialTick);
    }

    // Background is drawn in render
    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {}

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}

    /**
     * For drawBorder(x, y, 6, 6) this paints rows y and y+5 and columns x and x+5, with each
     * corner painted twice.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x,     y,     x + w, y + 1, color);
        g.m_280509_(x,     y + h - 1, x + w, y + h, color);
        g.m_280509_(x,     y,     x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    // ── Input ──────────────────────────────────────────────────────────────

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Enter always runs onConfirm and is reported handled even when the name is rejected.
        if (key == 257) { onConfirm(); return true; } // Enter
        if (key == 256) return super.m_7933_(key, scan, mods); // Escape
        // When m_94204_ is true, keys the field did not handle are still swallowed here instead of
        // reaching the superclass.
        if (channelField.m_7933_(key, scan, mods) || channelField.m_94204_())
            return true;
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        // The field gets first claim on typed characters.
        if (channelField.m_5534_(c, mods)) return true;
        return super.m_5534_(c, mods);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // The field's result is ignored, so the superclass sees every click as well.
        channelField.m_6375_(mx, my, btn);
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public void m_6574_(Minecraft mc, int w, int h) {
        // Saves the text around the superclass call and restores it afterward, so input typed but
        // not yet confirmed carries over.
        String val = channelField.m_94155_();
        super.m_6574_(mc, w, h);
        channelField.m_94144_(val);
    }
}
