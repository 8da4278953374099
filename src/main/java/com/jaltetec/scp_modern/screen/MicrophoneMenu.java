/*
 * Menu for the microphone block that carries only the block position. The position is either
 * passed in directly or read from the opening buffer, and it decides whether the player is still
 * close enough to keep the menu open.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class MicrophoneMenu extends AbstractContainerMenu {

    private final BlockPos pos;
    private final ContainerLevelAccess access;

    public MicrophoneMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super((MenuType<?>) ModMenuTypes.MICROPHONE.get(), containerId);
        this.pos = pos;
        this.access = ContainerLevelAccess.m_39289_(
                playerInventory.f_35978_.m_9236_(), pos);
    }

    /**
     * Network-side constructor that reads the position from the buffer, so the sender must have
     * written the position first.
     */
    public MicrophoneMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, extraData.m_130135_());
    }

    public BlockPos getPos() { return pos; }

    @Override
    public boolean m_6875_(Player player) {
        // Measures from the block's centre (+0.5 on each axis); the menu stays valid only while
        // m_20275_ returns less than 64.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < 64;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu adds no slots, so this returns the same constant for any slot index.
        return ItemStack.f_41583_;
    }
}
