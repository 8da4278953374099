package com.jaltetec.scp_modern.screen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.block.StepScreenBlock;
import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Retro-style configurable text screen.
 * Draws a colored panel with a white border, a bold title and a subtitle.
 * Since this block is non-interactive, no packets are sent.
 * The background color comes from the BlockState variant; title, subtitle and font size
 * are read from the BlockEntity.
 */
public class StepScreenScreen extends AbstractContainerScreen<StepScreenMenu> {

    /**
     * Fixed panel size in pixels. The constructor copies it into the inherited size fields, and
     * the init method centers on it.
     */
    private static final int SCREEN_WIDTH = 300;
    private static final int SCREEN_HEIGHT = 180;

    /**
     * These defaults stay in place when the level or the block entity cannot be read at init time.
     */
    private String title = "TEXT";
    private String subtitle = "AUXILIARY TEXT";
    private int fontSize = 16;
    private int bgColor = 0xFF1A6B2A;

    public StepScreenScreen(StepScreenMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = SCREEN_WIDTH;
        this.f_97727_ = SCREEN_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the fixed panel. On an 854x480 window the corner lands at (277, 150).
        f_97735_ = (f_96543_ - SCREEN_WIDTH) / 2;
        f_97736_ = (f_96544_ - SCREEN_HEIGHT) / 2;

        // Read the variant from the BlockState and the text settings from the BlockEntity
        BlockPos pos = this.f_97732_.blockPos;
        // Without a level nothing is read and all four defaults are kept.
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            BlockState state = this.f_96541_.f_91073_.m_8055_(pos);
            int variant = state.m_61143_(StepScreenBlock.VARIANT);
            // Variant 0 gets the default color, and every other variant gets the second color.
            this.bgColor = variant == 0 ? 0xFF1A6B2A : 0xFF8B1A1A;

            // The text settings are replaced only when the position holds a StepScreenBlockEntity.
            if (this.f_96541_.f_91073_.m_7702_(pos) instanceof StepScreenBlockEntity be) {
                this.title = be.getTitle();
                this.subtitle = be.getSubtitle();
                this.fontSize = be.getFontSize();
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        int x = f_97735_, y = f_97736_, w = SCREEN_WIDTH, h = SCREEN_HEIGHT;

        // Background fill
        g.m_280509_(x, y, x + w, y + h, bgColor);
        // 3px white border
        g.m_280509_(x, y, x + w, y + 3, 0xFFFFFFFF);
        g.m_280509_(x, y + h - 3, x + w, y + h, 0xFFFFFFFF);
        g.m_280509_(x, y, x + 3, y + h, 0xFFFFFFFF);
        g.m_280509_(x + w - 3, y, x + w, y + h, 0xFFFFFFFF);

        int cx = x + w / 2, cy = y + h / 2;
        // Both scales are relative to 16. A fontSize of 16 gives 2.0 and 1.0, and a fontSize of 24
        // gives 3.0 and 1.5.
        float titleScale = fontSize / 16.0f * 2.0f; // title 2x base size
        float subtitleScale = fontSize / 16.0f;

        // Title with Bold Style
        PoseStack poseStack = g.m_280168_();
        poseStack.m_85836_();
        // Translate before scaling so the text scales around its anchor 20 px above center, while
        // the half-width offset stays in unscaled font units.
        poseStack.m_252880_(cx, cy - 20, 0);
        poseStack.m_85841_(titleScale, titleScale, 1.0f);
        Component titleComponent = Component.m_237113_(title).m_130948_(Style.f_131099_.m_131136_(true));
        g.m_280614_(f_96547_, titleComponent, -f_96547_.m_92852_(titleComponent) / 2, -f_96547_.f_92710_ / 2, 0xFFFFFFFF, false);
        // Each pop must match its push, or the subtitle would inherit the title's translation and
        // scale.
        poseStack.m_85849_();

        // Subtitle
        poseStack.m_85836_();
        poseStack.m_252880_(cx, cy + 20, 0);
        poseStack.m_85841_(subtitleScale, subtitleScale, 1.0f);
        Component subtitleComponent = Component.m_237113_(subtitle);
        g.m_280614_(f_96547_, subtitleComponent, -f_96547_.m_92852_(subtitleComponent) / 2, -f_96547_.f_92710_ / 2, 0xFFFFFFFF, false);
        poseStack.m_85849_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Swallow the E key so it does not close the screen
        if (keyCode == 69) return true;
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Left empty so the panel drawn in m_88315_ is the only content.
     */
    @Override protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {}
    @Override protected void m_280003_(GuiGraphics g, int mx, int my) {}
    @Override public boolean m_7043_() { return false; }
}
