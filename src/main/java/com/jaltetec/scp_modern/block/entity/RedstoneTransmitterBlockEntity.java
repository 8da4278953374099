package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.network.RedstoneChannelManager;
import com.jaltetec.scp_modern.screen.RedstoneTransmitterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for the Redstone Transmitter.
 * Monitors redstone input and broadcasts to its assigned channel.
 */
public class RedstoneTransmitterBlockEntity extends BlockEntity implements MenuProvider {

    // Channel name this transmitter broadcasts to
    private String channelName = "";

    // Current broadcast state (tracks what we've reported to the manager)
    private boolean powered = false;
    
    // Flag to track if we've registered this transmitter
    private boolean hasRegistered = false;

    public RedstoneTransmitterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.REDSTONE_TRANSMITTER.get(), pos, state);
    }

    /**
     * hasRegistered keeps a repeated onLoad from registering twice. The saved powered value is
     * passed, so the channel resumes with the last reported state.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        // Re-register with channel manager on world load
        if (f_58857_ != null && !f_58857_.f_46443_ && !channelName.isEmpty() && !hasRegistered) {
            RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);
            manager.registerTransmitter(channelName, f_58858_, powered);
            hasRegistered = true;
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RedstoneTransmitterBlockEntity be) {
        // No polling; updates arrive through onRedstoneChanged().
    }

    /**
     * Called when redstone input changes.
     */
    public void onRedstoneChanged(boolean nowPowered) {
        // Does nothing when the value is unchanged. A change with an empty channel name, or on the
        // f_46443_ side, is only stored and marked, and it reaches the manager at the next
        // registerTransmitter call in setChannelName.
        if (this.powered != nowPowered) {
            this.powered = nowPowered;

            // Broadcast to channel
            if (!channelName.isEmpty() && f_58857_ != null && !f_58857_.f_46443_) {
                RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);
                manager.updateChannel(channelName, powered);
            }

            m_6596_();
        }
    }

    /**
     * Sets the channel this transmitter broadcasts to.
     * Unregisters from old channel, registers with new channel.
     */
    public void setChannelName(String name) {
        // Unregister from old channel
        if (!channelName.isEmpty() && f_58857_ != null && !f_58857_.f_46443_) {
            RedstoneChannelManager.get(f_58857_).unregisterTransmitter(channelName);
        }

        // The old name is unregistered before it is overwritten, because unregisterTransmitter is
        // keyed by name. hasRegistered is cleared and set again only if registration happens, so
        // an empty new name leaves it false. Passing the current name unregisters and then
        // registers again.
        this.channelName = name;
        this.hasRegistered = false;

        // Register with new channel
        if (!channelName.isEmpty() && f_58857_ != null && !f_58857_.f_46443_) {
            RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);
            manager.registerTransmitter(channelName, f_58858_, powered);
            this.hasRegistered = true;
        }

        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /**
     * Gets the channel this transmitter broadcasts to.
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Checks if this transmitter has a valid (existing) channel name.
     */
    public boolean isChannelValid() {
        if (channelName.isEmpty() || f_58857_ == null) {
            return false;
        }
        RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);
        return manager.channelExists(channelName);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("ChannelName", channelName);
        tag.m_128379_("Powered", powered);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        channelName = tag.m_128461_("ChannelName");
        // hasRegistered is not touched here, so only onLoad or setChannelName register after a
        // read.
        powered = tag.m_128471_("Powered");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void m_7651_() {
        // Unregisters by channel name only; an empty name skips the manager entirely.
        super.m_7651_();
        // Unregister from channel manager when removed
        if (f_58857_ != null && !f_58857_.f_46443_ && !channelName.isEmpty()) {
            RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);
            manager.unregisterTransmitter(channelName);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Redstone Transmitter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new RedstoneTransmitterMenu(containerId, playerInventory, this);
    }
}
