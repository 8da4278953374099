/*
 * Draws a fixed, read-only information panel: a framed 200 by 220 box centered on the screen, with
 * a title bar, an identity panel, a missions panel, a clearance panel and a footer. All of it is
 * built from colored rectangles and unshadowed text in a single render pass. Every label is a
 * hard-coded literal, so the screen shows the same content each time and holds no state beyond its
 * constants.
 */
package com.jaltetec.scp_modern.npcs.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * This class adds no widgets of its own. All content is painted on every frame by the render
 * method below, so layout changes only need edits to the offsets there.
 */
public class ScientistAScreen extends Screen {

    /**
     * Panel size in pixels. Every offset in the render method is relative to the top-left corner
     * computed from these, and the inner panels rely on the 200 px width to leave 6 px side
     * margins.
     */
    private static final int SCREEN_WIDTH = 200;
    private static final int SCREEN_HEIGHT = 220;

    /**
     * Colors are ARGB ints with an alpha byte of FF, so every rectangle and text run is drawn
     * fully opaque.
     */
    private static final int COLOR_BACKGROUND = 0xFF0D1117;
    private static final int COLOR_BORDER = 0xFF00B4D8;
    private static final int COLOR_TITLE_BAR = 0xFF0A3D2E;
    private static final int COLOR_TITLE = 0xFF00FF88;
    private static final int COLOR_ACCENT_RED = 0xFFFF3333;
    private static final int COLOR_ACCENT_CYAN = 0xFF00B4D8;
    private static final int COLOR_SUBTITLE = 0xFF88CCAA;
    private static final int COLOR_PANEL = 0xFF141E2C;
    private static final int COLOR_PANEL_BORDER = 0xFF1A3A2A;
    private static final int COLOR_TEXT_MUTED = 0xFF557766;

    public ScientistAScreen() {
        // The title passed to the base class is separate from the "SCP FOUNDATION" literal painted
        // in the header, so changing one does not change the other.
        super(Component.m_237113_("SCP Foundation"));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Called first so the backdrop lies under everything drawn after it.
        this.m_280273_(graphics);

        // Centers the box using the screen's f_96543_ and f_96544_ fields. For example, 427 minus
        // 200, halved, gives an x of 113, because integer division drops the .5.
        int startX = (this.f_96543_ - SCREEN_WIDTH) / 2;
        int startY = (this.f_96544_ - SCREEN_HEIGHT) / 2;

        // Order matters here. This rectangle reaches 2 px beyond the box on every side, and the
        // background drawn next covers its inside, so only a 2 px frame in the border color stays
        // visible.
        graphics.m_280509_(startX - 2, startY - 2, startX + SCREEN_WIDTH + 2, startY + SCREEN_HEIGHT + 2, COLOR_BORDER);

        graphics.m_280509_(startX, startY, startX + SCREEN_WIDTH, startY + SCREEN_HEIGHT, COLOR_BACKGROUND);

        // The title bar spans the top 26 px. The next call overlays its bottom 2 px (rows 24 to
        // 26) with the border color as a divider line.
        graphics.m_280509_(startX, startY, startX + SCREEN_WIDTH, startY + 26, COLOR_TITLE_BAR);
        graphics.m_280509_(startX, startY + 24, startX + SCREEN_WIDTH, startY + 26, COLOR_BORDER);

        // Three swatches, each 4 px wide and 14 px tall, spaced 2 px apart (x 6-10, 12-16 and
        // 18-22). The header text starts at x 28 to clear them.
        graphics.m_280509_(startX + 6, startY + 6, startX + 10, startY + 20, COLOR_ACCENT_RED);
        graphics.m_280509_(startX + 12, startY + 6, startX + 16, startY + 20, COLOR_ACCENT_CYAN);
        graphics.m_280509_(startX + 18, startY + 6, startX + 22, startY + 20, COLOR_TITLE);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("SCP FOUNDATION"), startX + 28, startY + 9, COLOR_TITLE, false);

        // Identity panel from y 32 to 56, inset 6 px on each side. The two thin rectangles after
        // it add a 1 px top edge and a 1 px left edge.
        graphics.m_280509_(startX + 6, startY + 32, startX + SCREEN_WIDTH - 6, startY + 56, COLOR_PANEL);
        graphics.m_280509_(startX + 6, startY + 32, startX + SCREEN_WIDTH - 6, startY + 33, COLOR_BORDER);
        graphics.m_280509_(startX + 6, startY + 32, startX + 7, startY + 56, COLOR_BORDER);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("SCIENTIST - CLASS D LIAISON"), startX + 12, startY + 37, COLOR_BORDER, false);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("Personnel ID: SCI-A-001"), startX + 12, startY + 48, COLOR_SUBTITLE, false);

        graphics.m_280509_(startX + 6, startY + 62, startX + SCREEN_WIDTH - 6, startY + 110, COLOR_PANEL);
        graphics.m_280509_(startX + 6, startY + 62, startX + SCREEN_WIDTH - 6, startY + 63, COLOR_PANEL_BORDER);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("[ MISSIONS ]"), startX + 12, startY + 67, COLOR_TITLE, false);

        graphics.m_280509_(startX + 8, startY + 78, startX + SCREEN_WIDTH - 8, startY + 79, COLOR_PANEL_BORDER);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("No active missions."), startX + 12, startY + 84, COLOR_TEXT_MUTED, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Check back later."), startX + 12, startY + 96, COLOR_TEXT_MUTED, false);

        // Clearance panel repeats the missions layout 54 px lower, with a red top edge and heading
        // in place of the panel-border color.
        graphics.m_280509_(startX + 6, startY + 116, startX + SCREEN_WIDTH - 6, startY + 164, COLOR_PANEL);
        graphics.m_280509_(startX + 6, startY + 116, startX + SCREEN_WIDTH - 6, startY + 117, COLOR_ACCENT_RED);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("[ CLEARANCE ]"), startX + 12, startY + 121, COLOR_ACCENT_RED, false);

        graphics.m_280509_(startX + 8, startY + 132, startX + SCREEN_WIDTH - 8, startY + 133, COLOR_PANEL_BORDER);

        graphics.m_280614_(this.f_96547_, Component.m_237113_("Level: 2 - RESTRICTED"), startX + 12, startY + 138, COLOR_SUBTITLE, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Site: SCP Installation"), startX + 12, startY + 150, COLOR_SUBTITLE, false);

        // Footer band occupies the last 16 px of the box, with a 1 px divider drawn just above it
        // at SCREEN_HEIGHT - 17.
        graphics.m_280509_(startX, startY + SCREEN_HEIGHT - 16, startX + SCREEN_WIDTH, startY + SCREEN_HEIGHT, COLOR_TITLE_BAR);
        graphics.m_280509_(startX, startY + SCREEN_HEIGHT - 17, startX + SCREEN_WIDTH, startY + SCREEN_HEIGHT - 16, COLOR_PANEL_BORDER);

        String closeText = "[ ESC ] CLOSE";
        // Centers the label horizontally: half the box width minus half the value
        // f_96547_.m_92895_ returns for the string. If that value is 80, the text starts 60 px
        // into the box.
        graphics.m_280614_(this.f_96547_, Component.m_237113_(closeText), startX + (SCREEN_WIDTH / 2) - (this.f_96547_.m_92895_(closeText) / 2), startY + SCREEN_HEIGHT - 12, COLOR_TEXT_MUTED, false);

        // Runs last so anything the base class renders lands on top of the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
