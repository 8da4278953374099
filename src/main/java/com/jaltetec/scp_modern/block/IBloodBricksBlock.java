package com.jaltetec.scp_modern.block;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public interface IBloodBricksBlock {

    /**
     * Comprueba si una entidad debe ser afectada por los Blood Bricks.
     * Solo afectan a jugadores y mobs de categoría CREATURE; el resto de entidades se ignoran.
     */
    static boolean shouldAffect(Entity entity) {
        if (entity instanceof Player) return true;
        // Only CREATURE mobs are affected; mobs of any other category, and non-mob entities,
        // return false.
        if (entity instanceof Mob mob) return mob.m_6095_().m_20674_() == MobCategory.CREATURE;
        return false;
    }

    /**
     * Hace rebotar a la entidad hacia arriba si está cayendo.
     */
    static void bounceUp(Entity entity) {
        Vec3 motion = entity.m_20184_();
        // Only downward motion is reflected; resting or rising entities are left unchanged.
        if (motion.f_82480_ < 0.0) {
            // The net factor is 0.8 for living entities and 0.64 otherwise, so falling at −0.5
            // gives 0.4 or 0.32 upward. Horizontal motion is kept.
            double dropYVel = entity instanceof LivingEntity ? 1.0 : 0.8;
            entity.m_20334_(motion.f_82479_, -motion.f_82480_ * 0.8 * dropYVel, motion.f_82481_);
        }
    }
}
