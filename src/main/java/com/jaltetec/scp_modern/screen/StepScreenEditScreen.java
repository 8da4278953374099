/*
 * Lets the player edit a step screen's title, subtitle, font style and font size, and sends the
 * result to the server as a StepScreenUpdatePacket. m_7856_ reads the current values from the
 * StepScreenBlockEntity at the menu's position, when one is found, and builds the fields and
 * buttons. The buttons only change selectedFont and fontSize, which m_88315_ shows each frame, and
 * save() packs everything into the packet and closes the screen.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.StepScreenUpdatePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Editor GUI for a Step Screen.
 * Provides two fields (Title, Subtitle), font style buttons,
 * a font size -/+ control, and a Confirm button.
 */
public class StepScreenEditScreen extends AbstractContainerScreen<StepScreenEditMenu> {

    private static final int SCREEN_WIDTH  = 320;
    private static final int SCREEN_HEIGHT = 220;

    /**
     * These indices line up with fontLabels and with the button order, and selectedFont indexes
     * this array when saving, so all three must change together.
     */
    private static final String[] FONT_OPTIONS = {
        "normal", "bold", "italic", "bold_italic"
    };

    // Widgets
    private EditBox titleField;
    private EditBox subtitleField;
    private int     selectedFont = 0;
    private int     fontSize     = 16;

    /**
     * Each press moves fontSize by 2 and is refused once it reaches a bound, so from the default
     * of 16 it covers 8 to 32.
     */
    private static final int MIN_SIZE = 8;
    private static final int MAX_SIZE = 32;

    public StepScreenEditScreen(StepScreenEditMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = SCREEN_WIDTH;
        this.f_97727_ = SCREEN_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Center the GUI
        this.f_97735_ = (this.f_96543_ - SCREEN_WIDTH)  / 2;
        this.f_97736_ = (this.f_96544_ - SCREEN_HEIGHT) / 2;

        // ── Load existing data from the block entity ─────────────────
        BlockPos pos = this.f_97732_.blockPos;
        // These defaults are used when no StepScreenBlockEntity is found at the position; save()
        // substitutes the same values for blank fields.
        String currentTitle    = "TEXT";
        String currentSubtitle = "AUXILIARY TEXT";

        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            if (this.f_96541_.f_91073_.m_7702_(pos) instanceof StepScreenBlockEntity be) {
                currentTitle    = be.getTitle();
                currentSubtitle = be.getSubtitle();
                fontSize        = be.getFontSize();
                String fs = be.getFontStyle();
                // A stored style not found in FONT_OPTIONS leaves selectedFont unchanged, which is
                // 0, normal, when the screen is first built.
                for (int i = 0; i < FONT_OPTIONS.length; i++) {
                    if (FONT_OPTIONS[i].equals(fs)) { selectedFont = i; break; }
                }
            }
        }

        int x = f_97735_;
        int y = f_97736_;

        // ── Title field ───────────────────────────────────────────────
        titleField = new EditBox(this.f_96547_, x + 10, y + 40, 300, 18, Component.m_237113_("Title"));
        titleField.m_94199_(64);
        titleField.m_94144_(currentTitle);
        titleField.m_94151_(v -> {});
        m_142416_(titleField);

        // ── Subtitle field ────────────────────────────────────────────
        subtitleField = new EditBox(this.f_96547_, x + 10, y + 80, 300, 18, Component.m_237113_("Subtitle"));
        subtitleField.m_94199_(128);
        subtitleField.m_94144_(currentSubtitle);
        subtitleField.m_94151_(v -> {});
        m_142416_(subtitleField);

        // ── Font style buttons ────────────────────────────────────────
        int btnW = 68;
        String[] fontLabels = {"Normal", "Bold", "Italic", "Bold Italic"};
        // Buttons are 68 wide with a 4-pixel gap, so they sit at x + 10, 82, 154 and 226; m_88315_
        // reuses this 72-pixel stride for the highlight.
        for (int i = 0; i < FONT_OPTIONS.length; i++) {
            final int idx = i;
            Button b = Button.m_253074_(Component.m_237113_(fontLabels[i]), btn -> {
                selectedFont = idx;
            })
            .m_252987_(x + 10 + i * (btnW + 4), y + 115, btnW, 18)
            .m_253136_();
            m_142416_(b);
        }

        // ── Font size controls (-  size  +) ──────────────────────────
        m_142416_(Button.m_253074_(Component.m_237113_("-"), btn -> {
            if (fontSize > MIN_SIZE) fontSize -= 2;
        })
        .m_252987_(x + 10,  y + 150, 24, 18)
        .m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("+"), btn -> {
            if (fontSize < MAX_SIZE) fontSize += 2;
        })
        .m_252987_(x + 44,  y + 150, 24, 18)
        .m_253136_());

        // ── Confirm button ────────────────────────────────────────────
        m_142416_(Button.m_253074_(Component.m_237113_("Confirm"), btn -> save())
            .m_252987_(x + 160 - 50, y + SCREEN_HEIGHT - 30, 100, 20)
            .m_253136_());
    }

    private void save() {
        if (this.f_96541_ == null) return;
        // A field that is empty or holds only spaces falls back to the default text; otherwise its
        // value is sent untrimmed, with leading and trailing spaces kept.
        String t = titleField.m_94155_().trim().isEmpty()    ? "TEXT"           : titleField.m_94155_();
        String s = subtitleField.m_94155_().trim().isEmpty() ? "AUXILIARY TEXT" : subtitleField.m_94155_();
        ModMessages.INSTANCE.sendToServer(
            new StepScreenUpdatePacket(
                this.f_97732_.blockPos, t, s, FONT_OPTIONS[selectedFont], fontSize
            )
        );
        this.m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 69 is E. While either text field has focus, the key is passed to the fields so
        // it can be typed; otherwise it is swallowed by returning true, so the parent handler
        // never receives it.
        if (keyCode == 69) { // E — suppress inventory close
            if (titleField.m_93696_() || subtitleField.m_93696_()) {
                return titleField.m_7933_(keyCode, scanCode, modifiers)
                    || subtitleField.m_7933_(keyCode, scanCode, modifiers);
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        m_280273_(graphics);
        int x = f_97735_;
        int y = f_97736_;
        int w = SCREEN_WIDTH;
        int h = SCREEN_HEIGHT;

        // Panel
        graphics.m_280509_(x,         y,         x+w,   y+h,   0xFF1C1C1C);
        graphics.m_280509_(x,         y,         x+w,   y+2,   0xFF555555);
        graphics.m_280509_(x,         y+h-2,     x+w,   y+h,   0xFF555555);
        graphics.m_280509_(x,         y,         x+2,   y+h,   0xFF555555);
        graphics.m_280509_(x+w-2,     y,         x+w,   y+h,   0xFF555555);

        // Labels
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Step Screen Editor"), x+10, y+10,  0xFFFFFFFF, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Title:"),             x+10, y+28,  0xFFAAAAAA, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Subtitle:"),          x+10, y+68,  0xFFAAAAAA, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Font Style:"),        x+10, y+104, 0xFFAAAAAA, false);
        graphics.m_280614_(this.f_96547_,
            Component.m_237113_("Font Size: " + fontSize + "px"),
            x+80, y+154, 0xFFFFFFFF, false);

        // Highlight selected font button
        int selX = x + 10 + selectedFont * 72;
        // The highlight reaches one pixel beyond the selected 68 by 18 button on every side and is
        // drawn before the parent render, so the button is painted over it, leaving a one-pixel
        // margin.
        graphics.m_280509_(selX - 1, y + 114, selX + 69, y + 134, 0xFF4444AA);

        // The parent render comes last so the fields and buttons are drawn over the panel and
        // labels above.
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // labels drawn in render()
    }

    /**
     * Left empty because the panel is drawn directly in m_88315_.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float delta, int mouseX, int mouseY) {}

    @Override
    public boolean m_7043_() { return false; }
}
