/*
 * Shows the cameras known to the menu's monitor block entity as a scrollable list of up to six
 * rows, each with a button that sends a CameraViewPacket for that camera's coordinates and closes
 * the screen. m_7856_ takes a snapshot of the camera entries and builds the buttons, and scrolling
 * changes scrollOffset and rebuilds them. m_7286_ paints the panels and row shading, and m_88315_
 * writes the header, stats and row text. All three use the same visible-row formula and a 22-pixel
 * row pitch, so list length, offset and positions must stay in step.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.client.CameraController;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.CameraViewPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client-side screen for the Security Monitor.
 *
 * Layout (276 × 220 px): header, stats bar (status, disks, cameras)
 * and a scrollable camera list with a "View" button per row.
 */
public class SecurityMonitorScreen extends AbstractContainerScreen<SecurityMonitorMenu> {

    // ── Layout constants ─────────────────────────────────────────────────
    private static final int GUI_W = 276;
    /**
     * GUI_W and GUI_H also size the panel through f_97726_ and f_97727_ in the constructor, and
     * many offsets below are measured from them, such as the button column at GUI_W - 50.
     */
    private static final int GUI_H = 220;

    // Camera list
    private final List<CompoundTag> cameraEntries = new ArrayList<>();
    private final List<Button>      viewButtons   = new ArrayList<>();

    // Scroll state
    private int scrollOffset = 0;
    private static final int VISIBLE_CAMERAS = 6;

    // ── Constructor ──────────────────────────────────────────────────────

    public SecurityMonitorScreen(SecurityMonitorMenu menu, Inventory inventory,
                                 Component title) {
        super(menu, inventory, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    // ── Lifecycle ────────────────────────────────────────────────────────

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Entries must be loaded before the buttons are built, because the number of buttons comes
        // from cameraEntries.size().
        reloadCameras();
        rebuildButtons();
    }

    private void reloadCameras() {
        // Within this class the list is refilled only here, so it reflects the monitor as it was
        // when m_7856_ ran; a null monitor leaves it empty and the empty-state box is shown
        // instead.
        cameraEntries.clear();
        SecurityMonitorBlockEntity mon = this.f_97732_.getMonitor();
        if (mon != null) cameraEntries.addAll(mon.getAllCameraEntries());
    }

    private void rebuildButtons() {
        // Each button earlier passed to m_142416_ is handed to m_169411_ before the list forgets
        // it, because the list holds the only reference to the previous set.
        viewButtons.forEach(this::m_169411_);
        viewButtons.clear();

        // This is the number of rows left after the offset, capped at six; for example 8 cameras
        // at offset 2 give min(6, 6) = 6, and 3 cameras at offset 0 give 3.
        int visibleCount = Math.min(VISIBLE_CAMERAS, cameraEntries.size() - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            // The absolute index is copied into a final local because the lambda cannot capture
            // the changing loop variable i.
            final int idx = i + scrollOffset;
            // Button y uses the same y + 70 + i * 22 as the row text in m_88315_, so each button
            // lines up with its row.
            int y = f_97736_ + 70 + i * 22;

            Button btn = Button.m_253074_(
                    Component.m_237113_("§8▶ §fView"),
                    b -> onView(idx)
            ).m_252794_(f_97735_ + GUI_W - 50, y)
             .m_253046_(42, 18)
             .m_253136_();

            viewButtons.add(btn);
            m_142416_(btn);
        }
    }

    // ── Actions ──────────────────────────────────────────────────────────

    private void onView(int idx) {
        // Guards against an index beyond the current list, since the lambda holds an index fixed
        // when the button was built.
        if (idx < 0 || idx >= cameraEntries.size()) return;
        CompoundTag entry = cameraEntries.get(idx);
        // Only the X, Y and Z tags are sent; in this class Name and Dimension are read only for
        // display.
        int x = entry.m_128451_("X");
        int y = entry.m_128451_("Y");
        int z = entry.m_128451_("Z");

        // Leaving the camera view brings this screen back
        CameraController.setReturnToMonitorScreen(() -> this.f_96541_.m_91152_(this));

        // Send the request to the server
        ModMessages.INSTANCE.sendToServer(new CameraViewPacket(x, y, z));

        // Close the GUI so the player can see
        this.m_7379_();
    }

    // ── Scroll ───────────────────────────────────────────────────────────

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scrolling is handled only when there are more than six cameras; otherwise the event goes
        // to the parent class.
        if (cameraEntries.size() > VISIBLE_CAMERAS) {
            int max = cameraEntries.size() - VISIBLE_CAMERAS;
            // Delta is truncated to int, subtracted and clamped to 0..max. With 10 cameras max is
            // 4, so a delta of -1 at offset 4 stays at 4, and a delta of 0.5 truncates to 0 and
            // leaves the offset unchanged.
            scrollOffset = Math.max(0, Math.min(max, scrollOffset - (int) delta));
            rebuildButtons();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    // ── Background ───────────────────────────────────────────────────────

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mouseX, int mouseY) {
        int x = f_97735_, y = f_97736_;

        // Main background  (deep navy blue)
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xF0060812);

        // Outer border
        g.m_280509_(x,            y,            x + GUI_W,     y + 2,        0xFF1A4A6C);
        g.m_280509_(x,            y + GUI_H-2,  x + GUI_W,     y + GUI_H,    0xFF1A4A6C);
        g.m_280509_(x,            y,            x + 2,         y + GUI_H,     0xFF1A4A6C);
        g.m_280509_(x + GUI_W-2,  y,            x + GUI_W,     y + GUI_H,     0xFF1A4A6C);

        // Inner highlight border
        g.m_280509_(x + 2, y + 2, x + GUI_W - 2, y + 3, 0xFF2E6A9C);
        g.m_280509_(x + 2, y + GUI_H - 3, x + GUI_W - 2, y + GUI_H - 2, 0xFF2E6A9C);

        // ── Header panel (y+4 → y+34) ──────────────────────────────────
        g.m_280509_(x + 4, y + 4, x + GUI_W - 4, y + 34, 0xEE0A1830);
        g.m_280509_(x + 4, y + 4, x + GUI_W - 4, y + 5,  0xFF3A7AC8); // top accent

        // Accent squares on header
        for (int i = 0; i < 3; i++) {
            g.m_280509_(x + 8 + i * 88, y + 8, x + 10 + i * 88, y + 30, 0x40FFFFFF);
        }

        // ── Stats bar (y+36 → y+61) ────────────────────────────────────
        g.m_280509_(x + 4, y + 36, x + GUI_W - 4, y + 60, 0xBB0D1A30);
        g.m_280509_(x + 4, y + 60, x + GUI_W - 4, y + 61, 0xFF2E6A9C);

        // Vertical separators in stats bar
        g.m_280509_(x + 92, y + 40, x + 93, y + 56, 0x60FFFFFF);
        // The separators at x + 92 and x + 184 split the bar into three columns whose centres, x +
        // 46, x + 138 and x + 230, are where m_88315_ centres the STATUS, DISKS and CAMERAS text.
        g.m_280509_(x + 184, y + 40, x + 185, y + 56, 0x60FFFFFF);

        // ── Camera list panel ──────────────────────────────────────────
        g.m_280509_(x + 4, y + 64, x + GUI_W - 4, y + GUI_H - 6, 0x99070C18);

        // Top shadow line
        g.m_280509_(x + 5, y + 65, x + GUI_W - 5, y + 66, 0x50000000);

        // Column separators
        g.m_280509_(x + 8,  y + 68, x + 28,  y + GUI_H - 10, 0x550D1A30);
        g.m_280509_(x + 28, y + 68, x + 29,  y + GUI_H - 10, 0xFF1A4A6C);

        // This band from GUI_W - 52 to GUI_W - 8 is the button column; buttons start at GUI_W - 50
        // and are 42 wide, so they end at GUI_W - 8.
        g.m_280509_(x + GUI_W - 52, y + 68, x + GUI_W - 8, y + GUI_H - 10, 0x440D1A30);
        g.m_280509_(x + GUI_W - 52, y + 68, x + GUI_W - 51, y + GUI_H - 10, 0xFF1A4A6C);

        // ── Camera list rows ───────────────────────────────────────────
        int visibleCount = Math.min(VISIBLE_CAMERAS, cameraEntries.size() - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int rowY = y + 68 + i * 22;

            // Alternating row background
            if (i % 2 == 1) {
                // Shading is counted from the first visible row, so the stripe pattern stays fixed
                // on screen while the list scrolls.
                g.m_280509_(x + 30, rowY, x + GUI_W - 52, rowY + 22, 0x18FFFFFF);
            }

            // Row separator line
            if (i > 0) {
                g.m_280509_(x + 30, rowY, x + GUI_W - 52, rowY + 1, 0x30FFFFFF);
            }

            // Row number badge
            g.m_280509_(x + 10, rowY + 8, x + 12, rowY + 10, 0xFF3A7AC8);
        }

        // Scroll bar (only if needed)
        if (cameraEntries.size() > VISIBLE_CAMERAS) {
            int barH = 130;
            int barY = y + 70;
            g.m_280509_(x + GUI_W - 6, barY, x + GUI_W - 5, barY + barH, 0x60FFFFFF);
            // The thumb moves over barH - 20 = 110 pixels; with 10 cameras at offset 2, pct is 2 /
            // 4 = 0.5 and the thumb starts at barY + 55. Inside this branch the denominator is at
            // least 1.
            float pct = (float) scrollOffset / (cameraEntries.size() - VISIBLE_CAMERAS);
            int thumbY = barY + (int)(pct * (barH - 20));
            g.m_280509_(x + GUI_W - 7, thumbY, x + GUI_W - 4, thumbY + 20, 0xFF3A7AC8);
        }
    }

    // ── Foreground ───────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, pt);

        int x = f_97735_, y = f_97736_;
        // The monitor is null when the client menu found no matching block entity at the sent
        // position; diskCount then falls back to 0 and the status reads Offline.
        SecurityMonitorBlockEntity mon = this.f_97732_.getMonitor();

        // ── Header ─────────────────────────────────────────────────────
        g.m_280653_(f_96547_,
                Component.m_237113_("§b§l■ §fSECURITY MONITOR §b§l■"),
                x + GUI_W / 2, y + 10, 0xFFFFFF);

        g.m_280653_(f_96547_,
                Component.m_237113_("§8Camera Management System"),
                x + GUI_W / 2, y + 21, 0x88BBDD);

        // ── Stats panel ────────────────────────────────────────────────
        int diskCount = mon != null ? mon.getDiskCount() : 0;

        // Status
        g.m_280653_(f_96547_, Component.m_237113_("§7STATUS"), x + 46, y + 41, 0x6688AA);
        g.m_280653_(f_96547_,
                Component.m_237113_(diskCount > 0 ? "§a●§f Online" : "§c●§f Offline"),
                x + 46, y + 51, 0xFFFFFF);

        // Disk status
        g.m_280653_(f_96547_, Component.m_237113_("§7DISKS"), x + 138, y + 41, 0x6688AA);
        g.m_280653_(f_96547_, Component.m_237113_("§f" + diskCount + " §8/§7 8"),
                x + 138, y + 51, 0xFFFFFF);

        // Camera count
        g.m_280653_(f_96547_, Component.m_237113_("§7CAMERAS"), x + 230, y + 41, 0x6688AA);
        g.m_280653_(f_96547_, Component.m_237113_("§f" + cameraEntries.size()),
                x + 230, y + 51, 0x3A7AC8);

        // ── Camera list ────────────────────────────────────────────────
        int visibleCount = Math.min(VISIBLE_CAMERAS, cameraEntries.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int idx = i + scrollOffset;
            // idx stays below the list size because visibleCount is at most size minus
            // scrollOffset.
            CompoundTag e = cameraEntries.get(idx);

            String name = e.m_128461_("Name");
            String dim  = e.m_128461_("Dimension");
            int    rowY = y + 70 + i * 22;

            // Row number
            g.m_280653_(f_96547_, Component.m_237113_("§f" + (idx + 1)),
                    x + 18, rowY + 6, 0xFFFFFF);

            // Camera name (truncated)
            String displayName = name.length() > 18 ? name.substring(0, 16) + ".." : name;
            // Names longer than 18 characters are cut to 16 and given "..", so a 20-character name
            // shows as 18 characters; names of 17 or 18 characters are kept whole.
            g.m_280614_(f_96547_, Component.m_237113_("§f" + displayName),
                    x + 34, rowY + 4, 0xEEEEEE, false);

            // Dimension badge
            String dimIcon = dim.contains("overworld") ? "§2◆" :
                             dim.contains("nether")    ? "§c◆" :
                             dim.contains("end")       ? "§5◆" : "§7◆";
            // The dimension string is tested for "overworld", "nether" and "end" in that order,
            // the first match picks the icon, and anything else gets the fallback.
            g.m_280614_(f_96547_, Component.m_237113_(dimIcon), x + 34, rowY + 13, 0xFFFFFF, false);

            // Location — coordinates only (no level name)
            int cx = e.m_128451_("X");
            int cz = e.m_128451_("Z");
            String locStr = String.format("§8%d, %d", cx, cz);
            g.m_280614_(f_96547_, Component.m_237113_(locStr), x + 42, rowY + 13, 0x667788, false);
        }

        // Empty state
        if (cameraEntries.isEmpty()) {
            // The box spans x + 30 to x + GUI_W - 30 and y + 100 to y + 160, over the part of the
            // list area that has no rows when the list is empty.
            int boxX = x + 30, boxY = y + 100;
            int boxW = GUI_W - 60, boxH = 60;

            // Warning box
            g.m_280509_(boxX, boxY, boxX + boxW, boxY + boxH, 0xCC0A1830);
            g.m_280509_(boxX, boxY, boxX + boxW, boxY + 1,    0xFF3A7AC8);
            g.m_280653_(f_96547_,
                    Component.m_237113_("§7§l⚠ NO CAMERAS DETECTED"),
                    x + GUI_W / 2, boxY + 15, 0x6688AA);
            g.m_280653_(f_96547_,
                    Component.m_237113_("§8Insert a Camera Disk"),
                    x + GUI_W / 2, boxY + 30, 0x556677);
            g.m_280653_(f_96547_,
                    Component.m_237113_("§8to begin monitoring"),
                    x + GUI_W / 2, boxY + 40, 0x556677);
        }

        // Scroll hint
        if (cameraEntries.size() > VISIBLE_CAMERAS) {
            g.m_280653_(f_96547_,
                    Component.m_237113_("§8§o↕ Scroll for more"),
                    x + GUI_W / 2, y + GUI_H - 16, 0x445566);
        }

        m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Suppress default labels – everything is drawn in render()
    }
}
