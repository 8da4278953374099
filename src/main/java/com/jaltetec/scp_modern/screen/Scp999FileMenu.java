package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * 0-slot menu behind the read-only SCP-999 file screen.
 */
public class Scp999FileMenu extends AbstractContainerMenu {

    /** Server and client constructor; the buffer carries nothing. */
    public Scp999FileMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        super(ModMenuTypes.SCP_999_FILE.get(), id);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
