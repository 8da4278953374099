/*
 * Carries a rank id, an XP total and an initialized flag from server to client. encode writes the
 * three fields in a fixed order and decode reads them back in that same order. handle queues the
 * update as client work. That work finds the local player, resolves the id through RankRegistry
 * and writes all three values into the player's rank capability.
 */
package com.jaltetec.scp_modern.ranks.network;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C: Syncs rank data to client.
 *
 * CLIENT-SIDE:
 *   The handler updates the local player's rank capability.
 */
public class SyncRankPacket {

    private final String rankId;
    private final int rankXp;
    private final boolean initialized;

    public SyncRankPacket(String rankId, int rankXp, boolean initialized) {
        this.rankId = rankId;
        this.rankXp = rankXp;
        this.initialized = initialized;
    }

    public static void encode(SyncRankPacket packet, FriendlyByteBuf buf) {
        // The write order here (id, XP, flag) has to match the read order in decode, or every
        // field after a mismatch is misread.
        buf.m_130070_(packet.rankId);
        buf.writeInt(packet.rankXp);
        buf.writeBoolean(packet.initialized);
    }

    public static SyncRankPacket decode(FriendlyByteBuf buf) {
        return new SyncRankPacket(
            buf.m_130277_(),
            buf.readInt(),
            buf.readBoolean()
        );
    }

    public static void handle(SyncRankPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Work is queued through the context rather than run inline, so the capability is changed
        // when the queued task runs, not inside this call.
        ctx.get().enqueueWork(() -> {
            // Client-side: update local capability
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // With no local player (for example, before a world is joined) the update is dropped,
            // not retried.
            if (player == null) return;

            player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
                Rank rank = RankRegistry.getById(packet.rankId);
                // An id the registry doesn't know leaves the previous rank in place, yet the XP
                // and flag below are still applied.
                if (rank != null) cap.setRank(rank);
                cap.setRankXp(packet.rankXp);
                cap.setInitialized(packet.initialized);
            });
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
