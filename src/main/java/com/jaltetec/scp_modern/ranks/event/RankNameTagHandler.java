package com.jaltetec.scp_modern.ranks.event;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.model.Rank;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles server-side chat broadcasting when a player joins.
 * Shows: [SCP] [Rank] PlayerName has joined
 */
@Mod.EventBusSubscriber
public class RankNameTagHandler {

    /** When a player joins, broadcast their rank info in chat. */
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Fetch rank capability
        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            // Players without an initialized rank get no join announcement.
            if (!cap.isInitialized()) return;

            Rank rank = cap.getRank();
            // The prefix and suffix use legacy § color codes inside the text, while the rank parts
            // are colored through style; the name is always white and bold.
            String playerName = player.m_7755_().getString();

            // Build the chat message
            Component msg = Component.m_237113_("§8[§5SCP§8] ")
                    .m_7220_(Component.m_237113_("[").m_130938_(s -> s.m_178520_(rank.getColor())))
                    .m_7220_(Component.m_237113_(rank.getDisplayName()).m_130938_(s -> s.m_178520_(rank.getColor()).m_131136_(true)))
                    .m_7220_(Component.m_237113_("] ").m_130938_(s -> s.m_178520_(rank.getColor())))
                    .m_7220_(Component.m_237113_(playerName).m_130938_(s -> s.m_178520_(0xFFFFFF).m_131136_(true)))
                    .m_7220_(Component.m_237113_(" §7ha entrado al servidor"));

            // Broadcast to all players using the PlayerList
            player.m_20194_().m_6846_().m_240416_(msg, false);
        });
    }

    /** Helper for keycard → color mapping (used by client handler too). */
    public static int getKeycardColor(int keycardLevel) {
        // -1 and 99 are the only non-numbered levels mapped. Any level not listed returns grey
        // 0xAAAAAA. The client name-tag handler relies on this being public and static.
        return switch (keycardLevel) {
            case -1 -> 0xFFFFFF;  // White
            case 99 -> 0x9B59B6;  // Purple
            case 1 -> 0x5DADE2;   // Blue
            case 2 -> 0x2ECC71;   // Green
            case 3 -> 0xF1C40F;   // Yellow
            case 4 -> 0xFF8000;   // Orange
            case 5 -> 0xE74C3C;   // Red
            default -> 0xAAAAAA;
        };
    }
}
