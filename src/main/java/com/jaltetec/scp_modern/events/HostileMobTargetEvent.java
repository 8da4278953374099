/*
 * On every entity join outside the m_5776_ side, finds each Mob whose type category is MONSTER and
 * gives it, at priority 3 in its target selector, a NearestAttackableTargetGoal aimed at
 * ScientistAEntity with the mustSee flag set to true.
 */
package com.jaltetec.scp_modern.events;

import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives no modid or bus, so the annotation's defaults apply.
 */
@Mod.EventBusSubscriber
public class HostileMobTargetEvent {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Only run on server side
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Mob mob) {
            // Only add to HOSTILE mobs (monsters)
            if (mob.m_6095_().m_20674_() != MobCategory.MONSTER) return;

            // Keeps a ScientistAEntity whose category is MONSTER from being given itself as a
            // target.
            if (mob instanceof ScientistAEntity) return;

            // Add ScientistAEntity to targets
            mob.f_21346_.m_25352_(3,
                    new NearestAttackableTargetGoal<>(
                            mob,
                            ScientistAEntity.class,
                            true
                    )
            );
        }
    }
}
