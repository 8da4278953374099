/*
 * Client screen that lists the cameras stored on the menu's disk stack. It draws panel chrome, a
 * capacity bar against a fixed limit of 10 and up to six camera rows at a time, and lets the
 * player delete an entry. scrollOffset is shared state: the wheel handler and delete callbacks
 * clamp it, rebuildButtons makes one delete button per visible row from it, and both render passes
 * add it to row indices. Each change to the offset is followed by rebuildButtons. A delete edits
 * the client's stack, sends the stack's whole tag in a DiskUpdatePacket, reclamps the offset and
 * rebuilds.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.item.CameraDiskItem;
import com.jaltetec.scp_modern.network.DiskUpdatePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * CAMERA DISK — GUI Screen
 * =================================================================
 *
 * Displays the camera list from a disk item with names,
 * coordinates, and a delete button. Deletions are sent to the
 * server via DiskUpdatePacket.
 *
 * LAYOUT:
 *   - Header: "◈ CAMERA DISK ◈" with subtitle
 *   - Capacity bar with colored fill
 *   - Scrollable camera list: numbered name [x,y,z] with [✕] delete
 *   - Empty state indicator
 *   - Scroll hint
 *
 * SCROLLING:
 *   Shows up to VISIBLE_CAMERAS entries. Mouse wheel scrolls.
 *   Delete buttons are only created for the visible entries.
 * =================================================================
 */
public class CameraDiskScreen extends AbstractContainerScreen<CameraDiskMenu> {

    /**
     * Fixed panel size. Every rectangle and text position below is an offset from the panel origin
     * held in f_97735_ and f_97736_.
     */
    private static final int GUI_W = 276;
    private static final int GUI_H = 240;

    /**
     * Keeps the buttons this screen added, so a rebuild can remove them. Without this list, old
     * delete buttons would pile up after every scroll or delete.
     */
    private final List<Button> deleteButtons = new ArrayList<>();

    // Scroll state
    private int scrollOffset = 0;
    /**
     * Six rows of 22 pixels fill the list from 94 to 226 pixels below the panel top.
     */
    private static final int VISIBLE_CAMERAS = 6;

    public CameraDiskScreen(CameraDiskMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Old buttons are removed first because each one captured a fixed camera index, and those
        // indices go stale once the offset or the list changes.
        deleteButtons.forEach(this::m_169411_);
        deleteButtons.clear();

        ItemStack disk = f_97732_.getDiskStack();
        List<String> labels = CameraDiskItem.getCameraLabels(disk);

        // Only create delete buttons for VISIBLE entries
        int visibleCount = Math.min(VISIBLE_CAMERAS, labels.size() - scrollOffset);
        // visibleCount is min(6, size - offset). Eight cameras at offset 2 give six rows for
        // indices 2-7, and a negative result skips the loop.
        for (int i = 0; i < visibleCount; i++) {
            // Each button captures its own idx, so a click removes the camera that was in that row
            // when the buttons were built.
            int idx = i + scrollOffset;
            // Placed 2 pixels below the 94-pixel row top and 18 pixels tall, so each button sits
            // centred in its 22-pixel band.
            int rowY = f_97736_ + 96 + i * 22;

            Button del = Button.m_253074_(
                    Component.m_237113_("§c✕"),
                    btn -> {
                        // The client stack is changed first, and then the full updated tag is
                        // sent, not just the removed index.
                        CameraDiskItem.removeCamera(f_97732_.getDiskStack(), idx);
                        ModMessages.INSTANCE.sendToServer(
                                new DiskUpdatePacket(
                                        f_97732_.getDiskStack().m_41784_()));
                        // Clamp scroll after deletion
                        scrollOffset = Math.max(0, Math.min(scrollOffset,
                                CameraDiskItem.getCameraCount(f_97732_.getDiskStack()) - VISIBLE_CAMERAS));
                        // Scroll is clamped to max(0, min(offset, count - 6)) before this rebuild.
                        // For example, 7 cameras at offset 1 drop to 6 after a delete, giving
                        // offset min(1, 0) = 0. Rebuilding then realigns every remaining button's
                        // idx with its row.
                        rebuildButtons();
                    }
            ).m_252794_(f_97735_ + GUI_W - 28, rowY).m_253046_(20, 18).m_253136_();

            deleteButtons.add(del);
            // Tracked locally as well as registered with the screen, because only the local list
            // lets the next rebuild find it and remove it.
            this.m_142416_(del);
        }
    }

    // ── Scrolling ─────────────────────────────────────────────────────────────

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        ItemStack disk = f_97732_.getDiskStack();
        // The wheel is consumed only when more than six cameras exist. Otherwise the event goes to
        // the parent class.
        int count = CameraDiskItem.getCameraCount(disk);
        if (count > VISIBLE_CAMERAS) {
            int maxScroll = count - VISIBLE_CAMERAS;
            // The delta is truncated to int and subtracted, so a positive delta moves toward index
            // 0, and deltas between -1 and 1 don't move at all. With 10 cameras maxScroll is 4,
            // and offset 3 with delta -2 becomes min(4, 5) = 4.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) delta));
            rebuildButtons();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    // ── Render Background ─────────────────────────────────────────────────────

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        int x = f_97735_, y = f_97736_;

        // Deep terminal background
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xF0060812);

        // Outer border
        g.m_280509_(x, y, x + GUI_W, y + 2, 0xFF2E6A9C);
        g.m_280509_(x, y + GUI_H - 2, x + GUI_W, y + GUI_H, 0xFF2E6A9C);
        g.m_280509_(x, y, x + 2, y + GUI_H, 0xFF2E6A9C);
        g.m_280509_(x + GUI_W - 2, y, x + GUI_W, y + GUI_H, 0xFF2E6A9C);

        // Corner accents
        g.m_280509_(x+2, y+2, x+6, y+6, 0xFF3A7AC8);
        g.m_280509_(x+GUI_W-6, y+2, x+GUI_W-2, y+6, 0xFF3A7AC8);
        g.m_280509_(x+2, y+GUI_H-6, x+6, y+GUI_H-2, 0xFF3A7AC8);
        g.m_280509_(x+GUI_W-6,y+GUI_H-6,x+GUI_W-2,y+GUI_H-2, 0xFF3A7AC8);

        // ── Header band ──
        g.m_280509_(x+2, y+2, x+GUI_W-2, y+3, 0xFF3A7AC8);
        g.m_280509_(x+4, y+4, x+GUI_W-4, y+34, 0xEE0D1A30);
        g.m_280509_(x+4, y+4, x+GUI_W-4, y+5, 0xFF3A7AC8);

        // PCB micro-circuitry lines in header
        for (int ci = 0; ci < 8; ci++) {
            // Eight faint traces are spaced 32 pixels apart from 10 pixels in, the last at 234.
            // Each has two short crossbars.
            int cx = x + 10 + ci * 32;
            g.m_280509_(cx, y+8, cx+1, y+28, 0x20FFFFFF);
            g.m_280509_(cx-2, y+14, cx+3, y+15, 0x20FFFFFF);
            g.m_280509_(cx-2, y+22, cx+3, y+23, 0x20FFFFFF);
        }

        // ── Status panel ──
        g.m_280509_(x+4, y+36, x+GUI_W-4, y+82, 0xBB0A1830);
        g.m_280509_(x+4, y+82, x+GUI_W-4, y+83, 0xFF2E6A9C);
        // Top edge
        g.m_280509_(x+8, y+40, x+GUI_W-8, y+41, 0x40FFFFFF);
        // Left/right edge
        g.m_280509_(x+8, y+40, x+9, y+79, 0x40FFFFFF);
        g.m_280509_(x+GUI_W-9, y+40, x+GUI_W-8, y+79, 0x40FFFFFF);
        // Bottom edge
        g.m_280509_(x+8, y+78, x+GUI_W-8, y+79, 0x40FFFFFF);

        // ── Camera list area ──
        g.m_280509_(x+4, y+86, x+GUI_W-4, y+GUI_H-6, 0x99070C18);
        g.m_280509_(x+5, y+87, x+GUI_W-5, y+88, 0x50000000);

        // Number column
        g.m_280509_(x+8, y+94, x+26, y+GUI_H-10, 0x550D1A30);
        // Column separator
        g.m_280509_(x+26, y+94, x+27, y+GUI_H-10, 0xFF2E6A9C);
        // Delete column and its separator
        g.m_280509_(x+GUI_W-30, y+94, x+GUI_W-8, y+GUI_H-10, 0x440D1A30);
        g.m_280509_(x+GUI_W-30, y+94, x+GUI_W-29, y+GUI_H-10, 0xFF2E6A9C);

        // ── Camera rows ──
        ItemStack disk = f_97732_.getDiskStack();
        int count = CameraDiskItem.getCameraCount(disk);
        // Uses the same visible window as rebuildButtons, so the stripes line up with the delete
        // buttons.
        int visibleCount = Math.min(VISIBLE_CAMERAS, count - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int rowY = y + 94 + i * 22;
            // Odd rows get a faint tint for alternating stripes. Separators are drawn above every
            // row but the first.
            if (i % 2 == 1) g.m_280509_(x+28, rowY, x+GUI_W-30, rowY+22, 0x18FFFFFF);
            // Very subtle separator
            if (i > 0) g.m_280509_(x+28, rowY, x+GUI_W-30, rowY+1, 0x30FFFFFF);
            // Colored left accent dot
            g.m_280509_(x+10, rowY+8, x+12, rowY+10, 0xFF2ECC5C);
        }

        // Scroll indicator bar (right side)
        if (count > VISIBLE_CAMERAS) {
            // The bar is drawn only when the list overflows, which keeps count - 6 above zero for
            // the division below.
            int scrollBarH = 130;
            int scrollBarY = y + 96;
            // Track
            g.m_280509_(x+GUI_W-6, scrollBarY, x+GUI_W-5, scrollBarY+scrollBarH, 0x60FFFFFF);
            // Thumb
            float scrollPct = (float) scrollOffset / (count - VISIBLE_CAMERAS);
            // The thumb travels 110 pixels (a 130-pixel track minus a 20-pixel thumb). At offset 2
            // of 4 it sits 55 pixels below the track top.
            int thumbY = scrollBarY + (int)(scrollPct * (scrollBarH - 20));
            g.m_280509_(x+GUI_W-7, thumbY, x+GUI_W-4, thumbY+20, 0xFF3A7AC8);
        }
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // The dim overlay is drawn before the parent pass, so the panel and all text land on top
        // of it.
        this.m_280273_(g);   // Dark semi-transparent overlay
        super.m_88315_(g, mx, my, pt);

        int x = f_97735_, y = f_97736_;
        ItemStack disk = f_97732_.getDiskStack();
        int count = CameraDiskItem.getCameraCount(disk);

        // ── Header ──
        g.m_280653_(f_96547_, Component.m_237113_("§b§l◈ §fCAMERA DISK §b§l◈"),
                x + GUI_W/2, y + 10, 0xFFFFFF);
        g.m_280653_(f_96547_, Component.m_237113_("§8Portable Storage Device"),
                x + GUI_W/2, y + 21, 0x88BBDD);

        // ── Capacity ──
        String capText = String.format("§f%d §8/ §7%d", count, 10);
        // Capacity is shown against a literal 10. The bar and percentage below divide by the same
        // 10.
        g.m_280653_(f_96547_, Component.m_237113_("§7CAMERAS REGISTERED"),
                x + GUI_W/2, y + 44, 0x6688AA);
        g.m_280653_(f_96547_, Component.m_237113_(capText),
                x + GUI_W/2, y + 54, 0xFFFFFF);

        // Capacity progress bar
        float pct = count / 10.0F;
        // The 200-pixel bar is centred, so barX = x + (276 - 200) / 2 = x + 38.
        int barW = 200, barX = x + (GUI_W - barW) / 2, barY = y + 66;

        // Track
        g.m_280509_(barX, barY, barX+barW, barY+6, 0xFF0D1A30);
        // Fill
        int fillW = (int)(barW * pct);
        // The fill is 200 * count / 10 pixels wide, so 7 cameras fill 140. Its colour is green
        // under 5, amber for 5-7 and red at 8 or more.
        int fillColor = count < 5.0 ? 0xFF2ECC5C
                : count < 8.0 ? 0xFFCC8C2E : 0xFFCC2E2E;
        g.m_280509_(barX, barY, barX+fillW, barY+6, fillColor);
        // Track border
        g.m_280509_(barX, barY, barX+barW, barY+1, 0xFF3A7AC8);
        g.m_280509_(barX, barY+5, barX+barW, barY+6, 0xFF1A4A6C);

        // Tick marks
        for (int t = 1; t < 4; t++) {
            // Ticks at 50, 100 and 150 pixels split the bar into quarters.
            int tx = barX + (barW / 4) * t;
            g.m_280509_(tx, barY, tx+1, barY+6, 0x80000000);
        }

        // Percentage text below bar
        String pctText = String.format("§7%d%%", (int)(pct * 100));
        // The percentage is truncated to an int, so 7 cameras show 70%.
        g.m_280653_(f_96547_, Component.m_237113_(pctText),
                x + GUI_W/2, barY + 8, 0x88BBDD);

        // ── Camera list ──
        List<String> labels = CameraDiskItem.getCameraLabels(disk);
        // Names come from the label list and coordinates from the raw list tag. The idx <
        // cameras.size() check below skips coordinates for any row the tag list doesn't cover.
        ListTag cameras = CameraDiskItem.getCameraList(disk);
        int visibleCount = Math.min(VISIBLE_CAMERAS, labels.size() - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int idx = i + scrollOffset;
            // Text rows start at 98, four pixels below the stripe tops at 94, with the name at +3
            // and the coordinates at +12.
            int rowY = y + 98 + i * 22;

            // Number badge
            String numStr = "§f" + (idx + 1);
            // Numbers are 1-based and keep counting while scrolling, so the first visible row at
            // offset 2 shows 3.
            g.m_280653_(f_96547_, Component.m_237113_(numStr), x + 17, rowY + 6, 0xFFFFFF);

            // Camera name (custom name or fallback label)
            String name = labels.get(idx);
            // Names longer than 16 characters keep 14 characters plus "..", which holds the drawn
            // text to 16 characters.
            if (name.length() > 16) name = name.substring(0, 14) + "..";
            g.m_280614_(f_96547_, Component.m_237113_("§f" + name), x + 32, rowY + 3, 0xEEEEEE, false);

            // Coordinates
            if (idx < cameras.size()) {
                CompoundTag cam = cameras.m_128728_(idx);
                int cx = cam.m_128451_("X");
                int cy = cam.m_128451_("Y");
                int cz = cam.m_128451_("Z");
                String coords = String.format("§8[%d, %d, %d]", cx, cy, cz);
                g.m_280614_(f_96547_, Component.m_237113_(coords), x + 32, rowY + 12, 0x667788, false);
            }
        }

        // ── Empty state ──
        if (labels.isEmpty()) {
            // The empty-state box is drawn in this foreground pass, over the list area, with
            // 28-pixel side margins.
            int emptyY = y + 120;
            // Box around empty message
            g.m_280509_(x+28, emptyY, x+GUI_W-28, emptyY+70, 0xCC0A1830);
            g.m_280509_(x+28, emptyY, x+GUI_W-28, emptyY+1, 0xFF3A7AC8);

            g.m_280653_(f_96547_, Component.m_237113_("§7§l◈"),
                    x+GUI_W/2, emptyY + 15, 0x3A7AC8);
            g.m_280653_(f_96547_, Component.m_237113_("§7§lDISK IS EMPTY"),
                    x+GUI_W/2, emptyY + 30, 0x6688AA);
            g.m_280653_(f_96547_, Component.m_237113_("§8Hold this disk and"),
                    x+GUI_W/2, emptyY + 43, 0x556677);
            g.m_280653_(f_96547_, Component.m_237113_("§8right-click a camera"),
                    x+GUI_W/2, emptyY + 53, 0x556677);
        }

        // ── Scroll hint ──
        if (labels.size() > VISIBLE_CAMERAS) {
            // The hint appears under the same over-six condition that turns on wheel scrolling.
            g.m_280653_(f_96547_, Component.m_237113_("§8§o↕ Scroll for more"),
                    x + GUI_W/2, y + GUI_H - 16, 0x445566);
        }

        // Called last, so whatever it draws sits over all the list text above.
        m_280072_(g, mx, my);
    }

    // Disable default title/inventory label rendering
    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {}
}
