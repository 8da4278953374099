/*
 * Defines a brick block with its own sound set that makes players and creature-category mobs
 * bounce. Stepping on it passes a fixed vector to the entity for affected entities. Landing with
 * downward speed flips that speed upward, scaled by 0.8, and halves the fall distance passed to
 * the parent. m_5548_ then skips the parent call while the upward speed is positive, and
 * shouldAffect is the single test used by all three hooks.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BloodBricksBlock extends Block {
    /**
     * Two 1.0f values followed by five sound events. The slab and stairs classes declare identical
     * copies, so editing this one does not change theirs.
     */
    public static final SoundType BLOOD_BRICKS_SOUND = new SoundType(
            1.0f, 1.0f,
            SoundEvents.f_12389_,
            SoundEvents.f_12393_,
            SoundEvents.f_12392_,
            SoundEvents.f_12391_,
            SoundEvents.f_12390_
    );

    public BloodBricksBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(3.0f, 9.0f)
                .m_60918_(BLOOD_BRICKS_SOUND)
                .m_284180_(net.minecraft.world.level.material.MapColor.f_283913_)
                .m_60999_());
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (shouldAffect(entity)) {
            // Only affected entities receive the vector (0.4, 1.0, 0.4); every entity still goes
            // through the parent call afterwards.
            entity.m_7601_(state, new net.minecraft.world.phys.Vec3(0.4f, 1.0, 0.4f));
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        if (shouldAffect(entity)) {
            net.minecraft.world.phys.Vec3 velocity = entity.m_20184_();

            // Якщо падіння (Y < 0), реалізуємо відскок
            if (velocity.f_82480_ < 0) {
                // Для живих сутностей повний коефіцієнт відскоку (1.0), для інших — 0.8
                double bounceFactor = (entity instanceof net.minecraft.world.entity.LivingEntity) ? 1.0 : 0.8;
                // Horizontal speed is kept and vertical speed is reversed: a living entity landing
                // at -0.5 leaves at 0.5 × 0.8 × 1.0 = 0.4.
                entity.m_20334_(velocity.f_82479_, -velocity.f_82480_ * 0.8 * bounceFactor, velocity.f_82481_);
            }

            // Викликаємо super зі зменшеною дистанцією падіння (зменшуємо удвічі)
            super.m_142072_(level, state, pos, entity, fallDistance * 0.5f);
        } else {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    public void m_5548_(BlockGetter level, Entity entity) {
        // Keep the upward speed set on landing for affected entities; otherwise use the parent behaviour.
        if (shouldAffect(entity) && entity.m_20184_().f_82480_ > 0) {
            return;
        }
        super.m_5548_(level, entity);
    }

    /**
     * Перевірка, чи є сутність гравцем або мобом категорії CREATURE.
     */
    private boolean shouldAffect(Entity entity) {
        if (entity instanceof net.minecraft.world.entity.player.Player) {
            return true;
        }
        // A Mob counts only when its type's m_20674_ is CREATURE; entities that are neither a
        // Player nor a Mob return false.
        if (entity instanceof net.minecraft.world.entity.Mob mob) {
            return mob.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.CREATURE;
        }
        return false;
    }
}
