/*
 * Lets a player set the channel name on a redstone transmitter or receiver block entity at a given
 * position. The server handler drops the request when there is no sender, or when m_20275_ for the
 * block centre is above 64.0. It also drops it when RedstoneChannelManager rejects the name.
 * Otherwise the name is applied only if the block entity's type agrees with isTransmitter. Unlike
 * the other packets here, encode and handle are instance methods.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.block.entity.RedstoneReceiverBlockEntity;
import com.jaltetec.scp_modern.block.entity.RedstoneTransmitterBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ChannelUpdatePacket {
    private final BlockPos pos;
    private final String channelName;
    /**
     * Chooses which block entity type the name may be applied to.
     */
    private final boolean isTransmitter;

    public ChannelUpdatePacket(BlockPos pos, String channelName, boolean isTransmitter) {
        this.pos = pos;
        this.channelName = channelName;
        this.isTransmitter = isTransmitter;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130070_(channelName);
        buf.writeBoolean(isTransmitter);
    }

    public static ChannelUpdatePacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String channelName = buf.m_130277_();
        boolean isTransmitter = buf.readBoolean();
        return new ChannelUpdatePacket(pos, channelName, isTransmitter);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null)
                return;

            if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 64.0)
                return; // Reach check

            // Name validation
            if (!RedstoneChannelManager.isValidChannelName(channelName)) {
                return;
            }

            BlockEntity be = player.m_9236_().m_7702_(pos);
            // A mismatch, such as isTransmitter true on a receiver, or a position with no block
            // entity, changes nothing and sends no reply.
            if (isTransmitter && be instanceof RedstoneTransmitterBlockEntity transmitter) {
                transmitter.setChannelName(channelName);
            } else if (!isTransmitter && be instanceof RedstoneReceiverBlockEntity receiver) {
                receiver.setChannelName(channelName);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
