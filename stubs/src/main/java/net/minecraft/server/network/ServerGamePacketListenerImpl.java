// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl (net.minecraft.server.network); see README, stubs/.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import java.util.List;
import java.util.UUID;

/**
 * A player's server-side connection (ServerPlayer.f_8906_; the constructor sets it). Client and server share
 * this JVM: a packet sent to the local player's client is applied there at once, and the client's packets
 * come in through handleMovePlayer.
 */
public class ServerGamePacketListenerImpl {
    public final MinecraftServer server;
    public final Connection connection;
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
        player.f_8906_ = this;
    }

    /** send: applies the vanilla packet on the client if this player is the local one. */
    public void m_9829_(Packet<?> packet) {
        if (!reachesLocalClient(List.of(player))) return;
        if (packet instanceof ClientboundSetCameraPacket p) Minecraft.m_91087_().setCameraEntity(p.getCamera());
        else if (packet instanceof ClientboundBlockEntityDataPacket p) p.getBlockEntity().onDataPacket(connection, p);
    }

    // host side

    /** The client turned (ServerboundMovePlayerPacket.Rot): the server player takes the rotation. */
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        player.m_146922_(packet.getYRot());
        player.m_146926_(packet.getXRot());
    }

    /** The ServerPlayer of this JVM's client (Minecraft's server player), or null. */
    public static ServerPlayer localServerPlayer() {
        return Minecraft.m_91087_().getServerPlayer();
    }

    /** The server's players, or none when no client is in a world. */
    public static List<ServerPlayer> onlinePlayers() {
        ServerPlayer local = localServerPlayer();
        if (local == null) return List.of();
        MinecraftServer s = local.m_20194_();
        return s == null ? List.of(local) : List.copyOf(s.m_6846_().m_11314_());
    }

    /** True if a packet for these players reaches this JVM's client: one of them has the LocalPlayer's UUID. */
    public static boolean reachesLocalClient(List<ServerPlayer> targets) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local == null) return false;
        UUID id = local.m_20148_();
        return targets.stream().anyMatch(p -> p != null && id.equals(p.m_20148_()));
    }
}
