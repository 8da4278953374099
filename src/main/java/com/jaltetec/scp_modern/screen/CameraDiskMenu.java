package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMenuTypes;
import com.jaltetec.scp_modern.item.CameraDiskItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * CAMERA DISK — Container Menu
 * =================================================================
 * Minimal 0-slot menu for the Camera Disk GUI.
 * All interaction is button-driven (delete, scroll handled client-side).
 * =================================================================
 */
public class CameraDiskMenu extends AbstractContainerMenu {

    private final ItemStack diskStack;

    public CameraDiskMenu(int id, Inventory playerInv, ItemStack diskStack) {
        super(ModMenuTypes.CAMERA_DISK.get(), id);
        this.diskStack = diskStack;
        // No slots — pure button UI
    }

    /** Client-side constructor — uses the player's main-hand item; the buffer is not read */
    public CameraDiskMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // This relies on the disk still being in the main hand when the menu opens on the client.
        this(id, playerInv, playerInv.f_35978_.m_21205_());
    }

    public ItemStack getDiskStack() { return diskStack; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // This checks the stack captured at construction, not what the player holds now.
        return !diskStack.m_41619_()
                && diskStack.m_41720_() instanceof CameraDiskItem;
    }
}
