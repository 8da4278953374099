package com.jaltetec.scp_modern.ranks.event;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.model.Rank;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders "● Name" above players in the world.
 * The whole tag is colored by the rank's keycard level.
 * Uses RenderNameTagEvent to override the name tag entirely.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
class RankNameTagClientHandler {

    /**
     * Hook into RenderNameTagEvent to replace the content of a player's name tag.
     */
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (!(event.getEntity() instanceof Player renderedPlayer)) return;

        // Fetch rank capability from the rendered player
        renderedPlayer.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            // Players whose rank is not initialized keep the vanilla name tag.
            if (!cap.isInitialized()) return;

            Rank rank = cap.getRank();
            String playerName = renderedPlayer.m_7755_().getString();
            // Both the dot and the name use this color; levels with no mapping render grey.
            int color = RankNameTagHandler.getKeycardColor(rank.getKeycardLevel());

            // Build the nametag: ● Name
            Component nameTag = Component.m_237119_()
                    .m_7220_(Component.m_237113_("● ").m_130938_(s -> s.m_178520_(color).m_131136_(true)))
                    .m_7220_(Component.m_237113_(playerName).m_130938_(s -> s.m_178520_(color).m_131136_(true)));

            // Override the component on the event
            event.setContent(nameTag);
            // ALLOW forces the tag to render even where vanilla would hide it.
            event.setResult(Event.Result.ALLOW);
        });
    }
}
