/*
 * Carries only the block position for the step-screen editor and has no slots. The server side
 * passes the BlockPos directly, while the client side reads it from the buffer in the second
 * constructor.
 */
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
 * Menu for the Step Screen Edit Screen. Gives the player access to the block position.
 */
public class StepScreenEditMenu extends AbstractContainerMenu {
    public final BlockPos blockPos;

    public StepScreenEditMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenuTypes.STEP_SCREEN_EDIT.get(), id);
        this.blockPos = pos;
    }

    public StepScreenEditMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_());
    }

    @Override
    public boolean m_6875_(Player player) {
        // The result depends on nothing, so this menu never reports itself as unusable.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
