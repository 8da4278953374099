/*
 * Completes structure-entry missions on the server. Every 40 player ticks it checks each
 * uncompleted ENTER_STRUCTURE mission against the structures at the player's block position. On a
 * match it marks the mission done, adds its XP through RankManager, plays a sound, sends chat
 * messages and saves the player data. The completed flag goes into the capability's
 * PlayerMissionData before XP is granted, and isCompleted is checked first, so each mission pays
 * out once.
 */
package com.jaltetec.scp_modern.ranks.mission;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.data.RankManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With no bus given, this class subscribes on the Forge event bus.
 */
@Mod.EventBusSubscriber
public class MissionEventHandler {

    /**
     * Vérifie toutes les 40 ticks (2 secondes) si le joueur est dans une structure
     * ciblée par une mission de MissionRegistry
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks also fire twice, so only END is kept.
        if (event.phase != TickEvent.Phase.END) return;
        // Only server-side players are handled; client copies of the player return here.
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (player.f_19797_ % 40 != 0) return;

        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            for (MissionDefinition mission : MissionRegistry.getAll()) {
                if (mission.getTriggerType() != MissionDefinition.TriggerType.ENTER_STRUCTURE) continue;
                if (cap.getMissionData().isCompleted(mission.getId())) continue;

                // A target id that does not parse gives null, and that mission is skipped.
                ResourceLocation structureId = ResourceLocation.m_135820_(mission.getTargetId());
                if (structureId == null) continue;

                BlockPos pos = player.m_20183_();
                // For each structure entry at this position, looks up its key in the structure
                // registry from Registries.f_256944_ and compares it with the target; any single
                // match counts.
                boolean inStructure = level.m_215010_().m_220522_(pos).entrySet().stream()
                        .anyMatch(entry -> level.m_9598_()
                                .m_175515_(Registries.f_256944_)
                                .m_7854_(entry.getKey())
                                .map(key -> key.m_135782_().equals(structureId))
                                .orElse(false));

                if (inStructure) {
                    cap.getMissionData().setCompleted(mission.getId());
                    // Returns whether the XP caused a promotion. The rank-up message reads
                    // cap.getRank() after this call, so it names the new rank.
                    boolean rankUp = RankManager.addRankXp(player, mission.getXpReward());

                    level.m_5594_(null, pos, SoundEvents.f_12496_, SoundSource.PLAYERS, 1f, 1f);
                    player.m_213846_(Component.m_237113_(
                            "§5§l[MISSION COMPLETE] §f" + mission.getDisplayName() + " §a+" + mission.getXpReward() + " Rank XP"));

                    if (rankUp) {
                        player.m_213846_(Component.m_237113_(
                                "§6§l[RANK UP] §aYou have been promoted to: §e" + cap.getRank().getDisplayName() + "§a!"));
                    }

                    // Saves once for each mission completed on this tick.
                    RankManager.savePlayerData(player, cap);
                }
            }
        });
    }
}
