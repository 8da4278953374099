/*
 * Pairs a transmitter's fixed position with a powered flag that can change later.
 */
package com.jaltetec.scp_modern.network;

import net.minecraft.core.BlockPos;

public class ChannelData {
    private final BlockPos transmitterPos;
    /**
     * Mutable, unlike the position, so power changes go through setPowered on the same object.
     */
    private boolean powered;

    public ChannelData(BlockPos transmitterPos, boolean powered) {
        this.transmitterPos = transmitterPos;
        this.powered = powered;
    }

    public BlockPos getTransmitterPos() {
        return transmitterPos;
    }

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }
}
