/*
 * Defines a slab version of the bouncing bricks, built on SlabBlock with the same strength values,
 * colour and its own copy of the sound set. Players and creature-category mobs get a fixed vector
 * on stepping. On landing with downward speed, they have that speed reversed at 0.8 of its size
 * and their fall distance halved. m_5548_ then leaves a positive upward speed in place instead of
 * calling the parent. shouldAffect gates all three hooks.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;

public class BloodBricksSlabBlock extends SlabBlock {
    /**
     * Same values as the brick block's sound set, but a separate instance, so each class can be
     * changed on its own.
     */
    public static final SoundType BLOOD_BRICKS_SOUND = new SoundType(
            1.0f, 1.0f,
            SoundEvents.f_12389_,
            SoundEvents.f_12393_,
            SoundEvents.f_12392_,
            SoundEvents.f_12391_,
            SoundEvents.f_12390_
    );

    public BloodBricksSlabBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(3.0f, 9.0f)
                .m_60918_(BLOOD_BRICKS_SOUND)
                .m_284180_(MapColor.f_283913_)
                .m_60999_());
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (shouldAffect(entity)) {
            // The vector (0.4, 1.0, 0.4) goes only to affected entities, and the parent step
            // behaviour runs for all entities.
            entity.m_7601_(state, new Vec3(0.4f, 1.0, 0.4f));
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        if (shouldAffect(entity)) {
            Vec3 velocity = entity.m_20184_();

            // Якщо падіння (Y < 0), реалізуємо відскок
            if (velocity.f_82480_ < 0) {
                // Для живих сутностей повний коефіцієнт відскоку (1.0), для інших — 0.8
                double bounceFactor = (entity instanceof LivingEntity) ? 1.0 : 0.8;
                // Only the Y component changes: landing at -1.0 as a living entity gives an upward
                // speed of 0.8.
                entity.m_20334_(velocity.f_82479_, -velocity.f_82480_ * 0.8 * bounceFactor, velocity.f_82481_);
            }

            // Викликаємо super зі зменшеною дистанцією падіння (зменшуємо удвічі)
            super.m_142072_(level, state, pos, entity, fallDistance * 0.5f);
        } else {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    public void m_5548_(BlockGetter getter, Entity entity) {
        // Keep the upward speed set on landing for affected entities instead of clearing it.
        if (shouldAffect(entity) && entity.m_20184_().f_82480_ > 0) {
            return;
        }
        super.m_5548_(getter, entity);
    }

    /**
     * Перевірка, чи є сутність гравцем або мобом категорії CREATURE.
     */
    private boolean shouldAffect(Entity entity) {
        if (entity instanceof net.minecraft.world.entity.player.Player) {
            return true;
        }
        if (entity instanceof net.minecraft.world.entity.Mob mob) {
            // Mobs pass only when their type's category is CREATURE; any entity that is neither a
            // Player nor a Mob is not affected.
            return mob.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.CREATURE;
        }
        return false;
    }
}
