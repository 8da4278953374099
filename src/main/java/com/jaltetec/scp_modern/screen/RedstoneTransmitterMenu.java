/*
 * Slotless container for the redstone transmitter that exists to carry its block entity to the
 * screen. The main constructor stores the block entity and builds a ContainerLevelAccess from its
 * m_58904_ and m_58899_ values. The buffer constructor reads a value with m_130135_, looks it up
 * in the player's level and passes the result on. m_6875_ checks the player through m_38889_
 * against that access and the block's current block.
 */
package com.jaltetec.scp_modern.screen;

import com.jaltetec.scp_modern.block.entity.RedstoneTransmitterBlockEntity;
import com.jaltetec.scp_modern.init.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RedstoneTransmitterMenu extends AbstractContainerMenu {

    private final RedstoneTransmitterBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public RedstoneTransmitterMenu(int containerId, Inventory playerInventory,
                                   RedstoneTransmitterBlockEntity blockEntity) {
        super(ModMenuTypes.REDSTONE_TRANSMITTER.get(), containerId);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.m_39289_(
                blockEntity.m_58904_(),
                blockEntity.m_58899_()
        );
    }

    // Client-side constructor — looks up the block entity by the position in FriendlyByteBuf
    public RedstoneTransmitterMenu(int containerId, Inventory playerInventory,
                                   FriendlyByteBuf extraData) {
        this(containerId, playerInventory, getBlockEntity(playerInventory, extraData));
    }

    /**
     * Throws IllegalStateException when the lookup finds nothing or a different kind of block
     * entity, because instanceof is false for null; in that case no menu is built.
     */
    private static RedstoneTransmitterBlockEntity getBlockEntity(Inventory playerInventory,
                                                                  FriendlyByteBuf extraData) {
        BlockEntity be = playerInventory.f_35978_.m_9236_()
                .m_7702_(extraData.m_130135_());
        if (be instanceof RedstoneTransmitterBlockEntity transmitter) {
            return transmitter;
        }
        throw new IllegalStateException("Block entity is not a RedstoneTransmitterBlockEntity!");
    }

    /**
     * RedstoneTransmitterScreen reads the channel name, validity and m_58899_ value through this
     * getter.
     */
    public RedstoneTransmitterBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, blockEntity.m_58900_().m_60734_());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns ItemStack.f_41583_ for every player and index.
        return ItemStack.f_41583_; // No slots — GUI only
    }
}
