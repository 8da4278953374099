package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Menu (server-side container) for {@link SecurityMonitorScreen}.
 *
 * The monitor has no player-slot storage — its disk slots are internal to
 * {@link SecurityMonitorBlockEntity}. This menu is used primarily to:
 *  - give the client screen access to the live block entity,
 *  - close the GUI if the block is broken.
 */
public class SecurityMonitorMenu extends AbstractContainerMenu {

    // ── Server side ─────────────────────────────────────────────────────
    private final SecurityMonitorBlockEntity monitor;

    /**
     * Server-side constructor: it holds the block entity it is given.
     */
    public SecurityMonitorMenu(int id, Inventory playerInventory,
                               SecurityMonitorBlockEntity monitor) {
        super(ModMenuTypes.SECURITY_MONITOR.get(), id);
        this.monitor = monitor;
    }

    // ── Client side (from network buffer) ───────────────────────────────
    public SecurityMonitorMenu(int id, Inventory playerInventory,
                               FriendlyByteBuf buf) {
        super(ModMenuTypes.SECURITY_MONITOR.get(), id);
        // The client constructor reads only a block position, so the server must write exactly
        // that position into the buffer.
        BlockPos pos = buf.m_130135_();
        // If no SecurityMonitorBlockEntity is found at that position in the client level, monitor
        // stays null. Callers of getMonitor must handle null.
        BlockEntity be = playerInventory.f_35978_.m_9236_().m_7702_(pos);
        this.monitor = (be instanceof SecurityMonitorBlockEntity s) ? s : null;
    }

    public SecurityMonitorBlockEntity getMonitor() {
        return monitor;
    }

    // ── Required AbstractContainerMenu overrides ────────────────────────

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu has no slots, so a shift-click transfer moves nothing.
        return ItemStack.f_41583_; // no player-slot storage
    }

    @Override
    public boolean m_6875_(Player player) {
        // A null monitor keeps the menu open. Only a present monitor whose m_58901_ is true ends
        // it.
        return monitor == null || !monitor.m_58901_();
    }
}
