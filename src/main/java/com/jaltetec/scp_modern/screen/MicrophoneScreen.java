/*
 * Custom-drawn broadcast screen where the player types a message, picks an optional colour and any
 * of four style toggles, and sends it to the server as a MicrophoneBroadcastPacket. m_7856_
 * creates the text field and computes the absolute position of every hand-drawn button. m_88315_
 * paints everything from those positions each frame, and m_6375_ hit-tests the same rectangles in
 * a fixed order. buildFormattedString turns the selected colour and toggles into a prefix of
 * section-sign codes, which is used both for the live preview and for the text that is sent.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.MicrophoneBroadcastPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MicrophoneScreen extends AbstractContainerScreen<MicrophoneMenu> {

    private static final int COL_BG           = 0xFF0A0A0F;
    private static final int COL_PANEL        = 0xFF111118;
    private static final int COL_BORDER       = 0xFF222233;
    private static final int COL_BORDER_GLOW  = 0xFF3344AA;
    private static final int COL_HEADER       = 0xFF0D0D1A;
    private static final int COL_HEADER_LINE  = 0xFF4455CC;
    private static final int COL_FIELD_BG     = 0xFF08080F;
    private static final int COL_FIELD_BORDER = 0xFF2A2A44;
    private static final int COL_TEXT_DIM     = 0xFF556688;
    private static final int COL_ACCENT       = 0xFF4466FF;

    /**
     * TEXT_COLORS, COLOR_LABELS and COLOR_DARK are parallel arrays: index i gives the selected
     * fill, the label and the unselected fill of colour button i. The same index picks the code in
     * buildFormattedString.
     */
    private static final int[] TEXT_COLORS = {
        0xFFFF4444, 0xFF44FF88, 0xFF4488FF
    };
    private static final String[] COLOR_LABELS = { "R", "G", "B" };
    private static final int[] COLOR_DARK = {
        0xFF880000, 0xFF006622, 0xFF002266
    };
    private static final String[] FMT_LABELS = { "B", "I", "U", "S" };

    private static final int W = 240;
    private static final int H = 215;

    /**
     * -1 stands for the W button, meaning no colour code is prepended; values 0 to 2 select one of
     * the three colour buttons.
     */
    private int selectedColorIndex = -1;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean strikethrough = false;

    private EditBox messageField;

    /**
     * These hold absolute screen positions filled in m_7856_. Rendering and click handling index
     * these arrays directly, so they must be set before either runs.
     */
    private int[] colorBtnX;
    private int[] colorBtnY;
    private int[] fmtBtnX;
    private int[] fmtBtnY;

    private int sendBtnX, sendBtnY, sendBtnW, sendBtnH;
    private int closeBtnX, closeBtnY;
    private final int colorBtnSize = 14;
    private final int fmtBtnW = 20;
    private final int fmtBtnH = 13;
    private final int closeBtnSize = 12;

    public MicrophoneScreen(MicrophoneMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
        // Move the default container labels off-screen
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = f_97735_;
        int y = f_97736_;

        messageField = new EditBox(f_96547_, x + 14, y + 90, 212, 12, Component.m_237113_(""));
        messageField.m_94199_(200);
        messageField.m_94202_(0xFFFFFFFF);
        messageField.m_94205_(COL_TEXT_DIM);
        messageField.m_94182_(false);
        messageField.m_257771_(Component.m_237113_("Type your message...").m_130938_(s -> s.m_178520_(0xFF334466)));
        // Rendered manually in m_88315_, so only registered as an input widget
        m_7787_(messageField);
        m_264313_(messageField);

        colorBtnX = new int[3];
        colorBtnY = new int[3];
        for (int i = 0; i < 3; i++) {
            // Colour buttons are 14 px wide on a 19 px pitch, leaving 5 px gaps, which places them
            // at x + 10, x + 29 and x + 48.
            colorBtnX[i] = x + 10 + i * 19;
            colorBtnY[i] = y + 124;
        }

        fmtBtnX = new int[4];
        fmtBtnY = new int[4];
        for (int i = 0; i < 4; i++) {
            // Format buttons are 20 px wide on a 24 px pitch, which places them at x + 10, 34, 58
            // and 82.
            fmtBtnX[i] = x + 10 + i * 24;
            fmtBtnY[i] = y + 158;
        }

        sendBtnW = 70;
        sendBtnH = 18;
        // Right-aligned with a 10 px margin: 240 − 70 − 10 puts the send button at x + 160, on the
        // same row as the colour buttons.
        sendBtnX = x + W - sendBtnW - 10;
        sendBtnY = y + 124;
        closeBtnX = x + W - closeBtnSize - 4;
        closeBtnY = y + 5;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xBB000000);

        int x = f_97735_;
        int y = f_97736_;

        g.m_280509_(x, y, x + W, y + H, COL_BG);
        drawBorder(g, x, y, W, H, COL_BORDER);
        drawBorder(g, x + 1, y + 1, W - 2, H - 2, COL_BORDER_GLOW);

        g.m_280509_(x + 1, y + 1, x + W - 1, y + 22, COL_HEADER);
        g.m_280509_(x + 1, y + 20, x + W - 1, y + 22, COL_HEADER_LINE);

        // Integer division by 500 makes the indicator switch between its two colours every half
        // second.
        boolean live = (System.currentTimeMillis() / 500L) % 2 == 0;
        g.m_280509_(x + 8, y + 8, x + 14, y + 14, live ? 0xFFFF3333 : 0xFF660000);
        drawBorder(g, x + 8, y + 8, 6, 6, 0xFF220000);

        g.m_280056_(f_96547_, "§l◈ INTERCOM BROADCAST", x + 20, y + 7, 0xFFAABBFF, false);
        g.m_280056_(f_96547_, "GLOBAL CHANNEL — PUBLIC ADDRESS SYSTEM", x + 10, y + 27, COL_TEXT_DIM, false);

        g.m_280509_(x + 10, y + 36, x + W - 10, y + 37, COL_BORDER);

        g.m_280509_(x + 8, y + 42, x + W - 8, y + 72, COL_PANEL);
        drawBorder(g, x + 8, y + 42, W - 16, 30, COL_BORDER);
        g.m_280509_(x + 8, y + 42, x + 10, y + 72, COL_HEADER_LINE);
        g.m_280056_(f_96547_, "PREVIEW", x + 14, y + 46, COL_TEXT_DIM, false);

        // The preview uses the untrimmed field text, while onSend trims before formatting, so
        // leading and trailing spaces show here but are not sent.
        String preview = buildFormattedString(messageField != null ? messageField.m_94155_() : "");
        if (preview.isEmpty()) {
            g.m_280056_(f_96547_, "§7(message will appear here)", x + 14, y + 58, 0xFF334455, false);
        } else {
            // The 28-character cut also counts the prepended codes. For example, with a colour and
            // bold selected, four code characters leave only 24 characters of message visible
            // before the ellipsis.
            String d = preview.length() > 28 ? preview.substring(0, 28) + "..." : preview;
            g.m_280056_(f_96547_, d, x + 14, y + 58, 0xFFFFFFFF, false);
        }

        g.m_280509_(x + 8, y + 77, x + W - 8, y + 107, COL_FIELD_BG);
        drawBorder(g, x + 8, y + 77, W - 16, 30, COL_FIELD_BORDER);
        g.m_280509_(x + 8, y + 77, x + 10, y + 107, COL_ACCENT);
        g.m_280056_(f_96547_, "MESSAGE", x + 14, y + 80, COL_TEXT_DIM, false);
        if (messageField != null) {
            // The field is repositioned every frame from the current origin, one pixel below the y
            // + 90 it was created at.
            messageField.m_252865_(x + 14);
            messageField.m_253211_(y + 91);
            messageField.m_88315_(g, mx, my, pt);
        }

        g.m_280509_(x + 8, y + 111, x + W - 8, y + 112, COL_BORDER);
        g.m_280056_(f_96547_, "TEXT COLOR", x + 10, y + 115, COL_TEXT_DIM, false);

        for (int i = 0; i < 3; i++) {
            boolean sel = selectedColorIndex == i;
            int bx = colorBtnX[i], by = colorBtnY[i];
            int col = TEXT_COLORS[i];
            g.m_280509_(bx, by, bx + colorBtnSize, by + colorBtnSize, sel ? col : COLOR_DARK[i]);
            drawBorder(g, bx, by, colorBtnSize, colorBtnSize, sel ? 0xFFFFFFFF : col);
            g.m_280056_(f_96547_, COLOR_LABELS[i],
                    bx + colorBtnSize / 2 - f_96547_.m_92895_(COLOR_LABELS[i]) / 2,
                    by + colorBtnSize / 2 - 4, sel ? 0xFF000000 : col, false);
        }

        // The W button sits one 5 px gap after the third colour button, at x + 48 + 14 + 5 = x +
        // 67. m_6375_ recomputes the same formula, so both places must change together.
        int wbx = colorBtnX[2] + colorBtnSize + 5, wby = colorBtnY[0];
        boolean wsel = selectedColorIndex == -1;
        g.m_280509_(wbx, wby, wbx + colorBtnSize, wby + colorBtnSize, wsel ? 0xFFDDDDDD : 0xFF222222);
        drawBorder(g, wbx, wby, colorBtnSize, colorBtnSize, 0xFFAAAAAA);
        g.m_280056_(f_96547_, "W", wbx + 3, wby + 3, wsel ? 0xFF000000 : 0xFFAAAAAA, false);

        // Bounds are inclusive at both ends, matching the checks in m_6375_, so the 70 px send
        // button reacts across 71 columns.
        boolean hovSend = mx >= sendBtnX && mx <= sendBtnX + sendBtnW
                       && my >= sendBtnY && my <= sendBtnY + sendBtnH;
        g.m_280509_(sendBtnX, sendBtnY, sendBtnX + sendBtnW, sendBtnY + sendBtnH,
               hovSend ? 0xFF2244CC : 0xFF111133);
        drawBorder(g, sendBtnX, sendBtnY, sendBtnW, sendBtnH,
                   hovSend ? 0xFF88AAFF : COL_HEADER_LINE);
        String sendLabel = "▶  SEND";
        g.m_280056_(f_96547_, sendLabel,
                sendBtnX + sendBtnW / 2 - f_96547_.m_92895_(sendLabel) / 2,
                sendBtnY + sendBtnH / 2 - 4,
                hovSend ? 0xFFCCDDFF : 0xFF7799CC, false);

        g.m_280509_(x + 8, y + 144, x + W - 8, y + 145, COL_BORDER);
        g.m_280056_(f_96547_, "FORMAT", x + 10, y + 148, COL_TEXT_DIM, false);

        // The order here must match FMT_LABELS and the switch in m_6375_, so that B, I, U and S
        // map to bold, italic, underline and strikethrough.
        boolean[] fmtState = { bold, italic, underline, strikethrough };
        int[] fmtActive = { 0xFF4466FF, 0xFF44AAFF, 0xFF44FFCC, 0xFFFF8844 };
        int[] fmtDark   = { 0xFF111133, 0xFF112233, 0xFF113333, 0xFF331100 };

        for (int i = 0; i < 4; i++) {
            int bx = fmtBtnX[i], by = fmtBtnY[i];
            boolean active = fmtState[i];
            g.m_280509_(bx, by, bx + fmtBtnW, by + fmtBtnH, active ? fmtActive[i] : fmtDark[i]);
            drawBorder(g, bx, by, fmtBtnW, fmtBtnH, active ? fmtActive[i] : COL_BORDER);
            g.m_280056_(f_96547_, FMT_LABELS[i],
                    bx + fmtBtnW / 2 - f_96547_.m_92895_(FMT_LABELS[i]) / 2,
                    by + fmtBtnH / 2 - 4,
                    active ? 0xFF000000 : 0xFF778899, false);
        }

        boolean hovClose = mx >= closeBtnX && mx <= closeBtnX + closeBtnSize
                        && my >= closeBtnY && my <= closeBtnY + closeBtnSize;
        g.m_280509_(closeBtnX, closeBtnY, closeBtnX + closeBtnSize, closeBtnY + closeBtnSize,
               hovClose ? 0xFFAA1111 : 0xFF440000);
        drawBorder(g, closeBtnX, closeBtnY, closeBtnSize, closeBtnSize,
                   hovClose ? 0xFFFF4444 : 0xFF880000);
        g.m_280056_(f_96547_, "X", closeBtnX + 2, closeBtnY + 2, hovClose ? 0xFFFFAAAA : 0xFFFF4444, false);

        g.m_280509_(x + 1, y + H - 16, x + W - 1, y + H - 1, COL_HEADER);
        String hint = "[ENTER] send  |  [ESC] close";
        g.m_280056_(f_96547_, hint, x + W / 2 - f_96547_.m_92895_(hint) / 2, y + H - 11, COL_TEXT_DIM, false);

        // super runs last, after all the custom drawing.
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {}

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {}

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Checks run in a fixed order and the first hit returns true, so any overlapping area goes
        // to the earlier check; the close button is tested first.
        if (mx >= closeBtnX && mx <= closeBtnX + closeBtnSize
                && my >= closeBtnY && my <= closeBtnY + closeBtnSize) {
            m_7379_(); return true;
        }
        for (int i = 0; i < 3; i++) {
            int bx = colorBtnX[i], by = colorBtnY[i];
            if (mx >= bx && mx <= bx + colorBtnSize && my >= by && my <= by + colorBtnSize) {
                // Clicking the colour that is already selected clears it back to -1, so each
                // colour button toggles.
                selectedColorIndex = selectedColorIndex == i ? -1 : i;
                return true;
            }
        }
        int wbx = colorBtnX[2] + colorBtnSize + 5, wby = colorBtnY[0];
        if (mx >= wbx && mx <= wbx + colorBtnSize && my >= wby && my <= wby + colorBtnSize) {
            selectedColorIndex = -1; return true;
        }
        for (int i = 0; i < 4; i++) {
            int bx = fmtBtnX[i], by = fmtBtnY[i];
            if (mx >= bx && mx <= bx + fmtBtnW && my >= by && my <= by + fmtBtnH) {
                switch (i) {
                    case 0 -> bold          = !bold;
                    case 1 -> italic        = !italic;
                    case 2 -> underline     = !underline;
                    case 3 -> strikethrough = !strikethrough;
                }
                return true;
            }
        }
        if (mx >= sendBtnX && mx <= sendBtnX + sendBtnW && my >= sendBtnY && my <= sendBtnY + sendBtnH) {
            onSend(); return true;
        }
        // Clicks that hit none of the custom buttons go to the text field and then to super. The
        // field's return value is ignored, so super always runs for these clicks.
        if (messageField != null) messageField.m_6375_(mx, my, btn);
        return super.m_6375_(mx, my, btn);
    }

    private String buildFormattedString(String raw) {
        // Null or empty input gives an empty string with no codes. The preview treats this as the
        // placeholder case, and onSend returns before ever reaching this call with empty text.
        if (raw == null || raw.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        // Codes are emitted colour first, then the styles in B, I, U, S order; for example, colour
        // index 1 with bold and underline turns hi into §a§l§nhi.
        if (selectedColorIndex == 0) sb.append("§c");
        else if (selectedColorIndex == 1) sb.append("§a");
        else if (selectedColorIndex == 2) sb.append("§9");
        if (bold) sb.append("§l");
        if (italic) sb.append("§o");
        if (underline) sb.append("§n");
        if (strikethrough) sb.append("§m");
        sb.append(raw);
        return sb.toString();
    }

    private void onSend() {
        if (messageField == null) return;
        String raw = messageField.m_94155_().trim();
        // Whitespace-only messages are dropped here without sending or closing, so the screen
        // stays open.
        if (raw.isEmpty()) return;
        String formatted = buildFormattedString(raw);
        ModMessages.INSTANCE.sendToServer(new MicrophoneBroadcastPacket(formatted));
        // Clearing and closing happen only after the packet is queued.
        messageField.m_94144_("");
        m_7379_();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 closes and key 257 sends, the two actions named in the footer hint. Both are
        // handled before the text field sees the key.
        if (key == 256) { m_7379_(); return true; }
        if (key == 257) { onSend(); return true; }
        // Once the field consumes a key, or m_94204_ reports true, the key stops here and does not
        // reach super.
        if (messageField != null && (messageField.m_7933_(key, scan, mods) || messageField.m_94204_()))
            return true;
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        // Typed characters go to the field first, and only characters it does not consume fall
        // through to super.
        if (messageField != null && messageField.m_5534_(c, mods)) return true;
        return super.m_5534_(c, mods);
    }

    // Keeps the typed text when the screen is rebuilt on resize
    @Override
    public void m_6574_(Minecraft mc, int w, int h) {
        // The text is read before the super call because a rebuild runs m_7856_, which assigns a
        // new, empty EditBox to messageField.
        String val = messageField != null ? messageField.m_94155_() : "";
        super.m_6574_(mc, w, h);
        if (messageField != null) messageField.m_94144_(val);
    }

    /**
     * Draws a 1 px outline inside the w × h box as four strips: top, bottom, left and right. For
     * example, drawBorder(x, y, 6, 6) covers x to x + 6, with its last column at x + 5.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x,         y,         x + w,     y + 1,    color);
        g.m_280509_(x,         y + h - 1, x + w,     y + h,    color);
        g.m_280509_(x,         y,         x + 1,     y + h,    color);
        g.m_280509_(x + w - 1, y,         x + w,     y + h,    color);
    }
}
