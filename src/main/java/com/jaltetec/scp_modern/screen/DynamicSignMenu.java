/*
 * Menu with no slots that stores the position of a sign block. The client constructor reads that
 * position from the menu-opening buffer, and the validity check compares the player against the
 * block's centre (each coordinate plus 0.5), keeping the menu open while the result stays under
 * 64.0.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class DynamicSignMenu extends AbstractContainerMenu {

    private final BlockPos signPos;

    public DynamicSignMenu(int id, Inventory playerInv, BlockPos signPos) {
        super(ModMenuTypes.DYNAMIC_SIGN.get(), id);
        this.signPos = signPos;
    }

    public DynamicSignMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // The position is the only value read, so the server's opening data has to carry the sign
        // position as its first field.
        this(id, playerInv, buf.m_130135_());
    }

    public BlockPos getSignPos() { return signPos; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The 0.5 offsets measure from the centre of the sign block rather than its corner.
        return player.m_20275_(
                signPos.m_123341_() + 0.5,
                signPos.m_123342_() + 0.5,
                signPos.m_123343_() + 0.5) < 64.0;
    }
}
