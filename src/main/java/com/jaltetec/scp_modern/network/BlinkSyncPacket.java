/*
 * Takes one boolean per message from a player and records it on the server in a static map keyed
 * by the sender's UUID. Other server code can then ask whether a given player is blinking. Each
 * packet replaces the player's entry, and logout or removePlayer drops it, so a player with no
 * entry reads as not blinking.
 */
package com.jaltetec.scp_modern.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "scp_modern")
public class BlinkSyncPacket {
    private final boolean isBlinking;

    /**
     * Static, so one map serves every packet and both query methods; ConcurrentHashMap allows
     * reads and writes from different threads.
     */
    private static final Map<UUID, Boolean> BLINKING_PLAYERS = new ConcurrentHashMap<>();

    public BlinkSyncPacket(boolean isBlinking) {
        this.isBlinking = isBlinking;
    }

    public static void encode(BlinkSyncPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.isBlinking);
    }

    public static BlinkSyncPacket decode(FriendlyByteBuf buf) {
        return new BlinkSyncPacket(buf.readBoolean());
    }

    public static void handle(BlinkSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The map write is queued, and setPacketHandled below runs without waiting for it.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            BLINKING_PLAYERS.put(player.m_20148_(), pkt.isBlinking);
        });
        ctx.get().setPacketHandled(true);
    }

    public static boolean isPlayerBlinking(UUID uuid) {
        // A UUID that never sent a packet reads as false.
        return BLINKING_PLAYERS.getOrDefault(uuid, false);
    }

    public static void removePlayer(UUID uuid) {
        BLINKING_PLAYERS.remove(uuid);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Events whose entity is not a ServerPlayer leave the map untouched.
        if (event.getEntity() instanceof ServerPlayer player) {
            BLINKING_PLAYERS.remove(player.m_20148_());
        }
    }
}
