package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.network.RedstoneChannelManager;
import com.jaltetec.scp_modern.screen.RedstoneReceiverMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for the Redstone Receiver.
 * Listens to a channel and notifies neighbors when its redstone output changes.
 */
public class RedstoneReceiverBlockEntity extends BlockEntity implements MenuProvider {

    private static final double MAX_RANGE = 250.0; // Range passed to channel lookups
    private static final int LOAD_DELAY_TICKS = 20; // Wait 1 second after load

    // Channel name this receiver listens to
    private String channelName = "";

    // Current redstone output state
    private boolean powered = false;

    // Delay counter after world load, -1 when inactive
    private int loadDelayCounter = -1;

    public RedstoneReceiverBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.REDSTONE_RECEIVER.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Start delay counter on world load
        if (f_58857_ != null && !f_58857_.f_46443_ && !channelName.isEmpty()) {
            // Armed only when a channel name is set, so an empty name leaves the counter at -1 and
            // serverTick polls at once, then returns on the empty name.
            loadDelayCounter = LOAD_DELAY_TICKS;
        }
    }

    /**
     * Tick states: a positive counter counts down and skips polling, 0 runs one updatePowerState
     * and returns, and -1 means normal polling. With LOAD_DELAY_TICKS = 20 set in onLoad, ticks 1
     * to 20 count down, tick 21 runs the check, and polling starts on tick 22.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, RedstoneReceiverBlockEntity be) {
        // Handle load delay
        if (be.loadDelayCounter > 0) {
            be.loadDelayCounter--;
            return;
        }
        if (be.loadDelayCounter == 0) {
            be.loadDelayCounter = -1;
            // Force integrity check after delay
            be.updatePowerState();
            return;
        }

        // Skip if no channel set
        if (be.channelName.isEmpty()) {
            return;
        }

        // A missing channel forces the output off here, while updatePowerState leaves the output
        // as it is in the same case.
        RedstoneChannelManager manager = RedstoneChannelManager.get(level);

        // Integrity check: if channel no longer exists, power off
        if (!manager.channelExists(be.channelName)) {
            if (be.powered) {
                be.setPowered(false);
            }
            return;
        }

        // Poll the channel state
        boolean shouldBePowered = manager.getChannelState(be.channelName, pos, MAX_RANGE);

        // Update if changed
        if (shouldBePowered != be.powered) {
            // Reached only on a change, since each setPowered call runs m_6596_ and seven
            // neighbour notifications.
            be.setPowered(shouldBePowered);
        }
    }

    /**
     * Updates power state based on channel.
     */
    private void updatePowerState() {
        // An empty channel name or a null f_58857_ forces the output off.
        if (channelName.isEmpty() || f_58857_ == null) {
            if (powered) {
                setPowered(false);
            }
            return;
        }

        RedstoneChannelManager manager = RedstoneChannelManager.get(f_58857_);

        // Integrity check: leave the state unchanged while the channel is missing
        if (!manager.channelExists(channelName)) {
            return;
        }

        boolean shouldBePowered = manager.getChannelState(channelName, f_58858_, MAX_RANGE);
        if (shouldBePowered != powered) {
            setPowered(shouldBePowered);
        }
    }

    private void setPowered(boolean powered) {
        // The field is set before notifying, so neighbours that read isPowered during the
        // notification see the new value.
        this.powered = powered;
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Notify neighbors so they update and read our new state
            notifyNeighborsOfStateChange();
        }
    }

    /**
     * Notifies the blocks around this one and around each adjacent position
     * that this block's output has changed.
     */
    private void notifyNeighborsOfStateChange() {
        // Seven calls in all: one for this position and one for each of the six Direction values.
        if (f_58857_ == null) return;

        // Get the block that needs to notify neighbors
        Block block = m_58900_().m_60734_();

        // Notify the neighbors of this position
        f_58857_.m_46672_(f_58858_, block);

        // Notify the neighbors of each adjacent position
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = f_58858_.m_121945_(dir);
            f_58857_.m_46672_(neighborPos, block);
        }
    }

    /**
     * Gets the current redstone output state.
     */
    public boolean isPowered() {
        return powered;
    }

    /**
     * Sets the channel this receiver listens to.
     */
    public void setChannelName(String name) {
        // Resetting the counter cancels any pending post-load check, because updatePowerState runs
        // right away. It runs before m_6596_ and m_7260_, so both follow the new power state.
        this.channelName = name;
        // Reset delay when channel changes
        this.loadDelayCounter = -1;
        // Force immediate update
        updatePowerState();
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /**
     * Gets the channel this receiver listens to.
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Checks if this receiver has a valid (existing) channel name.
     */
    public boolean isChannelValid() {
        // Returns false for an empty name or a null f_58857_ without asking the manager.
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
        powered = tag.m_128471_("Powered");
        // Cleared on every read; onLoad sets it again when a channel name is present.
        loadDelayCounter = -1;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reuses m_183515_, so the saved tag and this tag always carry the same fields.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Redstone Receiver");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new RedstoneReceiverMenu(containerId, playerInventory, this);
    }
}
