/*
 * Client screen for choosing the channel a redstone receiver listens on. m_7856_ builds
 * channelField from the block entity's current channel name, adds LINK and CANCEL buttons, and
 * then sets the status line from that block entity. Confirming through the button or key 257
 * checks the trimmed text with RedstoneChannelManager. A name that passes is sent in a
 * ChannelUpdatePacket with false as its last argument, followed by m_7379_; a name that fails only
 * changes the status line. m_88315_ draws the whole panel itself, so the two other drawing hooks
 * are left empty.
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
 * Every read of channel state goes through f_97732_.getBlockEntity(), so that block entity has to
 * be present before m_7856_ or m_88315_ runs.
 */
public class RedstoneReceiverScreen extends AbstractContainerScreen<RedstoneReceiverMenu> {

    // ── Colors ─────────────────────────────────────────────────────────────
    private static final int COL_BG           = 0xFF0D0D0D;
    private static final int COL_PANEL        = 0xFF141414;
    private static final int COL_BORDER       = 0xFF1F1F1F;
    private static final int COL_ACCENT       = 0xFF0044CC; // Blue
    private static final int COL_ACCENT_DIM   = 0xFF002266;
    private static final int COL_FIELD_BG     = 0xFF0A0A0A;
    private static final int COL_FIELD_BORDER = 0xFF2A2A2A;
    private static final int COL_TEXT         = 0xFFCCCCCC;
    private static final int COL_TEXT_DIM     = 0xFF666666;
    private static final int COL_GREEN        = 0xFF00CC44;
    private static final int COL_RED          = 0xFFCC2200;
    private static final int COL_ORANGE       = 0xFFCC7700;
    
    // Panel size
    private static final int W = 200;
    private static final int H = 160;

    private EditBox channelField;

    /**
     * Only updateStatus and the rejection branch of onConfirm change these two fields; m_88315_
     * just reads them each frame.
     */
    private Component statusMessage = Component.m_237113_("");
    private int       statusColor   = 0xFFAAAAAA;

    public RedstoneReceiverScreen(RedstoneReceiverMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_  = W;
        this.f_97727_ = H;
        this.f_97731_     = 10000;
        this.f_97729_     = 10000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // cx is the panel's horizontal middle, and both 70-wide buttons sit symmetrically about
        // it: LINK spans cx-76 to cx-6 and CANCEL spans cx+6 to cx+76, leaving a 12 pixel gap
        // between them.
        int cx = this.f_97735_ + W / 2;

        // ── Field ──────────────────────────────────────────────────────────
        channelField = new EditBox(
                this.f_96547_,
                cx - 70, this.f_97736_ + 72,
                140, 16,
                Component.m_237113_("")
        );
        channelField.m_94199_(10);
        // The field starts with the stored name, so confirming without editing resends the same
        // channel.
        channelField.m_94144_(f_97732_.getBlockEntity().getChannelName());
        channelField.m_94202_(0xFF4488FF);
        channelField.m_94205_(0xFF224466);
        channelField.m_94182_(false);
        // After channelField is handed to m_7787_ and m_264313_, the input overrides below still
        // forward events to it themselves before falling back to the superclass.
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

        // Runs last so the first status reflects the block entity as it was when the screen was
        // built.
        updateStatus();
    }

    /**
     * Checks the name on the client before sending anything. An empty or rejected name sets the
     * red error status and returns early, which keeps the screen open so the text can be
     * corrected.
     */
    private void onConfirm() {
        // Trimming drops leading and trailing spaces before validation and sending, so input made
        // only of spaces counts as empty.
        String ch = channelField.m_94155_().trim();
        if (ch.isEmpty() || !RedstoneChannelManager.isValidChannelName(ch)) {
            this.statusMessage = Component.m_237113_("! INVALID CHANNEL ID");
            this.statusColor   = COL_RED;
            return;
        }
        // The false argument is the only difference from the transmitter screen, which sends the
        // same packet with true; the packet also carries the block entity's m_58899_ value.
        ModMessages.INSTANCE.sendToServer(new ChannelUpdatePacket(f_97732_.getBlockEntity().m_58899_(), ch, false));
        this.m_7379_();
    }

    /**
     * Checks three cases in order: an empty name, a name the block entity reports as valid through
     * isChannelValid, and any other name. Only the valid case shows the name, so channel abc gives
     * RECEIVING  <<  abc.
     */
    private void updateStatus() {
        String ch = f_97732_.getBlockEntity().getChannelName();
        if (ch.isEmpty()) {
            this.statusMessage = Component.m_237113_("NO CHANNEL CONFIGURED");
            this.statusColor   = COL_TEXT_DIM;
        } else if (f_97732_.getBlockEntity().isChannelValid()) {
            this.statusMessage = Component.m_237113_("RECEIVING  <<  " + ch);
            this.statusColor   = COL_GREEN;
        } else {
            this.statusMessage = Component.m_237113_("CHANNEL NOT FOUND");
            this.statusColor   = COL_ORANGE;
        }
    }

    // ── Rendering ──────────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The whole area from 0,0 to f_96543_ by f_96544_ is filled first, so everything drawn
        // after it lands on top.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xBB000000);

        int x = this.f_97735_;
        int y = this.f_97736_;

        // ── Background ─────────────────────────────────────────────────────
        g.m_280509_(x, y, x + W, y + H, COL_BG);

        // Outer border
        drawBorder(g, x, y, W, H, COL_BORDER);

        // ── Header ─────────────────────────────────────────────────────────
        g.m_280509_(x + 1, y + 1, x + W - 1, y + 20, COL_PANEL);
        // The header covers rows 1 to 20, and this accent strip repaints its last two rows.
        g.m_280509_(x + 1, y + 18, x + W - 1, y + 20, COL_ACCENT);

        // Status indicator dot (blinking)
        long t2 = System.currentTimeMillis();
        // The dot switches every 600 ms of wall-clock time, so no state is kept. At 1200 ms,
        // 1200/600 = 2 is even and the bright accent is used; at 1800 ms the result is 3 and the
        // dim one is used.
        boolean blink = (t2 / 600) % 2 == 0;
        int indColor = blink ? COL_ACCENT : COL_ACCENT_DIM;
        
        g.m_280509_(x + 8, y + 7, x + 14, y + 13, indColor);
        // Outlines the same 6 by 6 square that was just filled, repainting its outer ring of
        // pixels.
        drawBorder(g, x + 8, y + 7, 6, 6, 0xFF001133);

        String title = "RECEIVER  —  CHANNEL CONFIG";
        g.m_280056_(this.f_96547_, title, x + 20, y + 6, COL_TEXT, false);

        // ── Panel Area ─────────────────────────────────────────────────────
        int panelX = x + 8;
        int panelY = y + 26;
        int panelW = W - 16;
        // The panel is inset 8 pixels on each side, so panelW is 184, and it runs from y+26 to
        // y+96, just above the separator at y+100.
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
        // Keeps a 14 pixel margin on both sides, matching the label rule drawn at y+42.
        int fbw = 172; // W - 28
        int fbh = 18;

        g.m_280509_(fbx, fby, fbx + fbw, fby + fbh, COL_FIELD_BG);
        drawBorder(g, fbx, fby, fbw, fbh, COL_FIELD_BORDER);
        
        // Left accent bar
        g.m_280509_(fbx, fby, fbx + 2, fby + fbh, COL_ACCENT_DIM);

        // Move EditBox to top-left of the box + 6px padding for text centering
        channelField.m_252865_(fbx + 6);
        // Sets the field's place every frame relative to the drawn box, which replaces the
        // coordinates given in m_7856_; moving fbx or fby moves the field along with the box.
        channelField.m_253211_(fby + 4);
        channelField.m_88315_(g, mouseX, mouseY, partialTick);

        // ── Status ─────────────────────────────────────────────────────────
        g.m_280509_(x + 8, y + 100, x + W - 8, y + 102, COL_BORDER);

        // The status is centred by halving its measured width: a 100 pixel message starts at x +
        // 100 - 50 = x + 50.
        int sw = this.f_96547_.m_92852_(statusMessage);
        g.m_280614_(this.f_96547_, statusMessage,
                x + W / 2 - sw / 2, y + 134, statusColor, false);

        // ── Hint ───────────────────────────────────────────────────────────
        String hint = "[ENTER] confirm  [ESC] cancel";
        int hw = this.f_96547_.m_92895_(hint);
        // Centred the same way as the status and placed 10 pixels above the panel's bottom edge.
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
     * Draws a one pixel outline just inside the rectangle as four fills: top row, bottom row, left
     * column, right column. The corners are painted twice, and a w or h below 2 makes opposite
     * edges overlap.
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
        // Key 257 always runs onConfirm and reports the key as handled, even when validation
        // fails, so the field never sees it. Key 256 skips the field and goes straight to the
        // superclass, even while the field is focused.
        if (key == 257) { onConfirm(); return true; }
        if (key == 256) return super.m_7933_(key, scan, mods);
        // Any other key is offered to the field first. When m_94204_ is true the key is reported
        // handled even if the field ignored it, so it does not reach the superclass.
        if (channelField.m_7933_(key, scan, mods) || channelField.m_94204_())
            return true;
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        // Characters reach the field before the superclass gets a chance to use them.
        if (channelField.m_5534_(c, mods)) return true;
        return super.m_5534_(c, mods);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Every click is passed to the field with its result ignored, so the superclass still gets
        // every click, including clicks on the field.
        channelField.m_6375_(mx, my, btn);
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public void m_6574_(Minecraft mc, int w, int h) {
        // The text is read before the superclass call and written back after it, so whatever
        // EditBox channelField refers to afterward keeps the unconfirmed input.
        String val = channelField.m_94155_();
        super.m_6574_(mc, w, h);
        channelField.m_94144_(val);
    }
}
