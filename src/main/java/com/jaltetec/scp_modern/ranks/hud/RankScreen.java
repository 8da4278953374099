/*
 * Draws a centred, fixed-size panel with the local player's rank, clearance level, keycard level
 * and XP progress, read fresh from the rank capability every frame. A key press that matches the
 * rank mapping closes it. The layout moves a running y cursor down from the top of the panel, but
 * the footer and close hint are placed from the panel's bottom edge. If the capability is absent
 * or not initialised, nothing is drawn inside the panel, but the close hint still appears as long
 * as a player exists.
 */
package com.jaltetec.scp_modern.ranks.hud;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.event.RankNameTagHandler;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class RankScreen extends Screen {

    /**
     * Panel size in GUI pixels; every position below is an offset from the corner computed from
     * these.
     */
    private static final int GUI_W = 200;
    private static final int GUI_H = 175;

    public RankScreen() {
        super(Component.m_237113_("SCP Rank"));
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);

        // Centres the panel: with f_96543_ = 427, gx = (427 - 200) / 2 = 113; integer division
        // drops the odd pixel, so it falls on the right or bottom margin.
        int gx = (f_96543_ - GUI_W) / 2;
        int gy = (f_96544_ - GUI_H) / 2;

        LocalPlayer player = f_96541_.f_91074_;
        if (player == null) return;

        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            // A capability that exists but is not initialised has no rank to show, so the panel is
            // skipped entirely.
            if (!cap.isInitialized()) return;

            Rank rank = cap.getRank();
            int xp = cap.getRankXp();
            float progress = RankRegistry.getProgressToNextRank(rank, xp);
            int xpNeeded = RankRegistry.getXpForNextRank(rank, xp);
            // A negative value from getXpForNextRank marks the top rank. The percentage and XP
            // text are then skipped, and the bar is drawn full in gold instead.
            boolean maxed = xpNeeded < 0;
            // This colour is used for the border, title, bullet and bar fill. Where it fills or
            // colours text it is ORed with 0xFF000000 to force full opacity.
            int col = RankNameTagHandler.getKeycardColor(rank.getKeycardLevel());

            // ── Main panel ────────────────────────────────────────────────
            graphics.m_280509_(gx, gy, gx + GUI_W, gy + GUI_H, 0xF2050810);
            // Clearance-colored border
            graphics.m_280509_(gx, gy,               gx + GUI_W, gy + 1,        col | 0xFF000000);
            graphics.m_280509_(gx, gy + GUI_H - 1,   gx + GUI_W, gy + GUI_H,   col | 0xFF000000);
            graphics.m_280509_(gx, gy,               gx + 1,     gy + GUI_H,    col | 0xFF000000);
            graphics.m_280509_(gx + GUI_W - 1, gy,   gx + GUI_W, gy + GUI_H,   col | 0xFF000000);

            // ── Header ────────────────────────────────────────────────────
            int y = gy + 10;

            graphics.m_280653_(f_96547_,
                    Component.m_237113_("SCP FOUNDATION").m_130938_(s -> s.m_178520_(0xFFFFFF).m_131136_(true)),
                    gx + GUI_W / 2, y, 0xFFFFFF);
            y += 12;
            graphics.m_280653_(f_96547_,
                    Component.m_237113_("Personnel Clearance System")
                            .m_130938_(s -> s.m_178520_(0x666666).m_131155_(true)),
                    gx + GUI_W / 2, y, 0x666666);
            y += 10;

            // Horizontal divider
            graphics.m_280509_(gx + 10, y, gx + GUI_W - 10, y + 1, 0x44FFFFFF);
            // The cursor started at gy + 10 and stepped 12 and 10 to reach the divider at gy + 32,
            // so the clearance label now sits at gy + 46.
            y += 14;

            // ── Section 2: Rank / Level ───────────────────────────────────
            graphics.m_280653_(f_96547_,
                    Component.m_237113_("CLEARANCE LEVEL " + rank.getLevel())
                            .m_130938_(s -> s.m_178520_(0x555555)),
                    gx + GUI_W / 2, y, 0x555555);
            y += 13;

            graphics.m_280653_(f_96547_,
                    Component.m_237113_(rank.getDisplayName())
                            .m_130938_(s -> s.m_178520_(col).m_131136_(true)),
                    gx + GUI_W / 2, y, col | 0xFF000000);
            y += 15;

            String kcLabel = rank.hasKeycard()
                    ? "● Level " + (rank.getKeycardLevel() == 99 ? "OMNI" : String.format("%02d", rank.getKeycardLevel()))
                    : "● No Keycard";
            // Builds the keycard line in two colours: the bullet in clearance colour, the rest in
            // grey. Level 99 reads OMNI; other levels are zero-padded, so 3 becomes "03".
            Component kcComp = Component.m_237119_()
                    .m_7220_(Component.m_237113_("● ").m_130938_(s -> s.m_178520_(col)))
                    .m_7220_(Component.m_237113_(rank.hasKeycard()
                            ? "Level " + (rank.getKeycardLevel() == 99 ? "OMNI" : String.format("%02d", rank.getKeycardLevel()))
                            : "No Keycard")
                            .m_130938_(s -> s.m_178520_(0x888888)));
            graphics.m_280653_(f_96547_, kcComp, gx + GUI_W / 2, y, 0xFFFFFF);
            y += 14;

            // Divider
            graphics.m_280509_(gx + 10, y, gx + GUI_W - 10, y + 1, 0x44FFFFFF);
            y += 12;

            // ── Section 3: XP Progress bar ────────────────────────────────
            int barPadding = 14;
            // 200 - 2 * 14 = 172 px of track, leaving a 14 px margin on each side.
            int barW = GUI_W - barPadding * 2;
            int barH = 6;

            if (!maxed) {
                // Percentage label
                String pct = String.format("%.1f%%", progress * 100f);
                graphics.m_280653_(f_96547_,
                        Component.m_237113_(pct).m_130938_(s -> s.m_178520_(col).m_131136_(true)),
                        gx + GUI_W / 2, y, col | 0xFF000000);
            }
            // The cursor advances even when the percentage is skipped, so the bar sits at the same
            // height for maxed and non-maxed ranks.
            y += 13;

            int bx = gx + barPadding, by = y;

            // Track background
            graphics.m_280509_(bx, by, bx + barW, by + barH, 0xFF111111);

            if (!maxed) {
                // The fill width is truncated: progress 0.5 gives 86 of 172 px. Any progress below
                // about 0.58% gives 0, and then only the dark track shows.
                int filled = (int)(barW * progress);
                if (filled > 0) {
                    graphics.m_280509_(bx, by, bx + filled, by + barH, col | 0xFF000000);
                    // Highlight on fill top edge
                    graphics.m_280509_(bx, by, bx + filled, by + 1, 0x55FFFFFF);
                }

                // Next rank info
                Rank next = RankRegistry.getByLevel(rank.getLevel() + 1);
                // Shows the next level's getXpRequired as the target; when getByLevel finds no
                // next level, "?" is shown instead.
                String xpStr = xp + " / " + (next != null ? next.getXpRequired() : "?") + " XP";
                graphics.m_280653_(f_96547_,
                        Component.m_237113_(xpStr).m_130938_(s -> s.m_178520_(0x555555)),
                        gx + GUI_W / 2, by + barH + 5, 0x555555);
            } else {
                // Full bar in gold
                graphics.m_280509_(bx, by, bx + barW, by + barH, 0xFFFFD700);
                graphics.m_280509_(bx, by, bx + barW, by + 1, 0x55FFFFFF);
                graphics.m_280653_(f_96547_,
                        Component.m_237113_("MAX RANK").m_130938_(s -> s.m_178520_(0xFFD700).m_131136_(true)),
                        gx + GUI_W / 2, by + barH + 5, 0xFFD700);
            }

            // ── Footer: player name ───────────────────────────────────────
            int footerY = gy + GUI_H - 22;
            // Footer text sits at gy + 153, and this 1 px divider lies 4 px above it.
            graphics.m_280509_(gx + 10, footerY - 4, gx + GUI_W - 10, footerY - 3, 0x44FFFFFF);
            String pName = player.m_7755_().getString();
            graphics.m_280653_(f_96547_,
                    Component.m_237113_(pName).m_130938_(s -> s.m_178520_(0x333333).m_131155_(true)),
                    gx + GUI_W / 2, footerY, 0x333333);
        });

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Draw hint just below the panel
        int hintY = gy + GUI_H + 6;

        // The hint is centred on the whole screen rather than the panel. Its text comes from the
        // rank mapping itself, so a rebound key shows its own name.
        graphics.m_280653_(f_96547_,
                Component.m_237113_("[" + RankKeybinds.OPEN_RANK_SCREEN.m_90863_().getString() + " to close]")
                        .m_130938_(s -> s.m_178520_(0x333333)),
                f_96543_ / 2, hintY, 0x333333);

    }
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys that match the rank mapping call m_7379_ and return true, so super does not also
        // handle them. All other keys fall through to the default handling.
        if (RankKeybinds.OPEN_RANK_SCREEN.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
