/*
 * Menu bound to a RedstoneReceiverBlockEntity, created either with the entity directly or by
 * looking the entity up at a position read from the opening buffer. The level access, built from
 * the entity's level and position, drives the validity check. The entity itself is exposed through
 * getBlockEntity.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.block.entity.RedstoneReceiverBlockEntity;
import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RedstoneReceiverMenu extends AbstractContainerMenu {

    private final RedstoneReceiverBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public RedstoneReceiverMenu(int containerId, Inventory playerInventory,
                                 RedstoneReceiverBlockEntity blockEntity) {
        super((MenuType<?>) ModMenuTypes.REDSTONE_RECEIVER.get(), containerId);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.m_39289_(
                blockEntity.m_58904_(),
                blockEntity.m_58899_()
        );
    }

    public RedstoneReceiverMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // The lookup runs in a static helper because this(...) must be the first statement, so no
        // local variable can be assigned before it.
        this(containerId, playerInventory, getBlockEntity(playerInventory, extraData));
    }

    private static RedstoneReceiverBlockEntity getBlockEntity(
            Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockPos pos = extraData.m_130135_();
        // The entity is resolved in the player's own level at the buffered position. A missing
        // entity, or one of another type, throws IllegalStateException, so this path never yields
        // a missing or mismatched entity.
        BlockEntity be = playerInventory.f_35978_.m_9236_().m_7702_(pos);
        if (be instanceof RedstoneReceiverBlockEntity receiver) {
            return receiver;
        }
        throw new IllegalStateException("Block entity is not a RedstoneReceiverBlockEntity!");
    }

    public RedstoneReceiverBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is delegated to m_38889_ with the stored access and the block taken from the
        // entity's current state.
        return m_38889_(access, player, blockEntity.m_58900_().m_60734_());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu adds no slots, so every index returns the same constant.
        return ItemStack.f_41583_;
    }
}
