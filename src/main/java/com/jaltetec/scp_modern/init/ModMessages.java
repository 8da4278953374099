/*
 * Sets up one SimpleChannel for the mod's network messages and registers each packet class on it
 * with its encoder, decoder and handler. Every registration takes a discriminator from a running
 * counter, so the wire id of a packet depends on its place in register(). register() has to run
 * before INSTANCE is used by anything, including sendToPlayer.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.network.BlinkSyncPacket;
import com.jaltetec.scp_modern.network.CameraViewPacket;
import com.jaltetec.scp_modern.network.CameraViewResponsePacket;
import com.jaltetec.scp_modern.network.ChannelUpdatePacket;
import com.jaltetec.scp_modern.network.DiskUpdatePacket;
import com.jaltetec.scp_modern.network.ExitCameraPacket;
import com.jaltetec.scp_modern.network.MicrophoneBroadcastPacket;
import com.jaltetec.scp_modern.network.SignVariantPacket;
import com.jaltetec.scp_modern.network.StepScreenUpdatePacket;
import com.jaltetec.scp_modern.npcs.network.ScientistAScreenPacket;
import com.jaltetec.scp_modern.ranks.network.SyncRankPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Both sides accept a connection only when the other side reports this same string, because
     * the two equals checks below compare against it. If the value changes, clients and servers
     * holding different values refuse each other.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register() assigns it, so a send before that throws a NullPointerException.
     */
    public static SimpleChannel INSTANCE;

    private static int packetId = 0;

    /**
     * Returns the counter and then increments it, so the first call yields 0 and the eleventh
     * yields 10. Because of this, both sides must register the same packets in the same order for
     * their ids to match.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath("scp_modern", "messages"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // No direction is given here, so the channel accepts ChannelUpdatePacket in either
        // direction.
        INSTANCE.registerMessage(id(), ChannelUpdatePacket.class,
                ChannelUpdatePacket::encode, ChannelUpdatePacket::decode,
                ChannelUpdatePacket::handle);

        // With PLAY_TO_SERVER, Forge handles the packet only when it arrives at the server.
        // PLAY_TO_CLIENT entries are handled only on the client.
        INSTANCE.registerMessage(id(), CameraViewPacket.class,
                CameraViewPacket::encode, CameraViewPacket::decode,
                CameraViewPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id(), CameraViewResponsePacket.class,
                CameraViewResponsePacket::encode, CameraViewResponsePacket::decode,
                CameraViewResponsePacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        INSTANCE.registerMessage(id(), ExitCameraPacket.class,
                ExitCameraPacket::encode, ExitCameraPacket::decode,
                ExitCameraPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id(), DiskUpdatePacket.class,
                DiskUpdatePacket::encode, DiskUpdatePacket::decode,
                DiskUpdatePacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id(), SyncRankPacket.class,
                SyncRankPacket::encode, SyncRankPacket::decode,
                SyncRankPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        INSTANCE.registerMessage(id(), SignVariantPacket.class,
                SignVariantPacket::encode, SignVariantPacket::decode,
                SignVariantPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id(), BlinkSyncPacket.class,
                BlinkSyncPacket::encode, BlinkSyncPacket::decode,
                BlinkSyncPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id(), MicrophoneBroadcastPacket.class,
                MicrophoneBroadcastPacket::encode, MicrophoneBroadcastPacket::decode,
                MicrophoneBroadcastPacket::handle, java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        // Unlike the others, this packet encodes with toBytes and decodes through its
        // FriendlyByteBuf constructor, not a static decode method.
        INSTANCE.registerMessage(id(), ScientistAScreenPacket.class,
                ScientistAScreenPacket::toBytes,
                ScientistAScreenPacket::new,
                ScientistAScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        INSTANCE.registerMessage(id(), StepScreenUpdatePacket.class,
                StepScreenUpdatePacket::encode, StepScreenUpdatePacket::decode,
                StepScreenUpdatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * The PLAYER distributor delivers the packet to this one player only. The packet is registered
     * PLAY_TO_CLIENT, so this is meant to be called on the server.
     */
    public static void sendToPlayer(ScientistAScreenPacket packet, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
