/*
 * Relays a client-supplied text line to the whole server as an intercom broadcast. The text
 * travels as a string of at most 512 characters. On the server thread the sender is rate limited
 * through a shared per-UUID timestamp map, and then every player in the server's list gets the
 * framed message and a sound. removePlayer lets disconnect handling drop a sender's entry from
 * that map.
 */
package com.jaltetec.scp_modern.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * Paquete Cliente→Servidor: reenvía un mensaje ya formateado por el cliente
 * a todos los jugadores con cooldown de 3 segundos.
 */
public class MicrophoneBroadcastPacket {

    /**
     * Shared by all instances and keyed by sender UUID, it holds the wall-clock time in
     * milliseconds of that sender's last accepted broadcast.
     */
    private static final Map<UUID, Long> COOLDOWNS = new ConcurrentHashMap<>();
    private static final long COOLDOWN_MS = 3000;

    /** Mensaje ya formateado por el cliente. */
    private final String formattedMessage;

    public MicrophoneBroadcastPacket(String formattedMessage) {
        this.formattedMessage = formattedMessage;
    }

    public void encode(FriendlyByteBuf buf) {
        // This limit must stay equal to the one in decode, or longer messages that encode accepts
        // would fail to decode.
        buf.m_130072_(formattedMessage, 512);
    }

    public static MicrophoneBroadcastPacket decode(FriendlyByteBuf buf) {
        return new MicrophoneBroadcastPacket(buf.m_130136_(512));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;

            MinecraftServer server = sender.m_20194_();
            if (server == null) return;

            long now = System.currentTimeMillis();
            Long lastUsed = COOLDOWNS.get(sender.m_20148_());
            // Example: a broadcast accepted at 10000 ms and a retry at 12500 gives 2500 < 3000, so
            // the retry is dropped silently. Because the return comes before put, dropped tries do
            // not push the window forward, and a try at 13000 is accepted.
            if (lastUsed != null && (now - lastUsed) < COOLDOWN_MS) return;
            COOLDOWNS.put(sender.m_20148_(), now);

            String playerName = sender.m_7755_().getString();

            Component msg = Component.m_237113_(
                "\u00a78\u00a7m                                        \u00a7r\n" +
                "         \u00a79\u00a7l\u2726 \u00a7b\u00a7lINTERCOM \u00a79\u00a7l\u2726\n" +
                "\u00a78\u00a7m                                        \u00a7r\n" +
                " \u00a77Emisor: \u00a7e" + playerName + "\n" +
                " \u00a7f" + formattedMessage + "\n" +
                "\u00a78\u00a7m                                        \u00a7r"
            );

            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_213846_(msg);
                // The sound plays at each recipient's own position, with volume 0.8 and pitch 1.5.
                player.m_9236_().m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12216_.m_203334_(),
                    SoundSource.MASTER, 0.8f, 1.5f);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /** Limpiar el registro de cooldown de un jugador que se desconecta. */
    public static void removePlayer(UUID uuid) {
        COOLDOWNS.remove(uuid);
    }
}
