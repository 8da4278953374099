package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * A minimal menu for the Step Screen GUI that only carries the block position.
 * No slots are added.
 */
public class StepScreenMenu extends AbstractContainerMenu {

    /**
     * Only the block position is carried; no slots are added.
     */
    public final BlockPos blockPos;

    public StepScreenMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenuTypes.STEP_SCREEN.get(), id);
        this.blockPos = pos;
    }

    /** Called on the client when receiving the menu open packet. */
    public StepScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // The server must write exactly one block position for this to read.
        this(id, inv, buf.m_130135_());
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always valid; the menu never closes on its own.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No slots, so shift-click transfer always returns an empty stack.
        return ItemStack.f_41583_;
    }
}
