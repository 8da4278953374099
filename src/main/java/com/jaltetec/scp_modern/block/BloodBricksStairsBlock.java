/*
 * Defines a stair version of the bouncing bricks on top of StairBlock, whose base state is read
 * from the registered BLOOD_BRICKS block through a lambda. Players and creature-category mobs get
 * a fixed vector on stepping. On landing with downward speed, they bounce back at 0.8 of that
 * speed and pass half the fall distance to the parent. m_5548_ then skips the parent while the
 * upward speed is positive, and shouldAffect is the shared test for all three hooks.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BloodBricksStairsBlock extends StairBlock {
    /**
     * A separate copy of the brick sound values; changing it does not affect the brick or slab
     * classes.
     */
    public static final SoundType BLOOD_BRICKS_SOUND = new SoundType(
            1.0f, 1.0f,
            SoundEvents.f_12389_,
            SoundEvents.f_12393_,
            SoundEvents.f_12392_,
            SoundEvents.f_12391_,
            SoundEvents.f_12390_
    );

    public BloodBricksStairsBlock() {
        super(
                () -> ModBlocks.BLOOD_BRICKS.get().m_49966_(),
                BlockBehaviour.Properties.m_284310_()
                        .m_60913_(3.0f, 9.0f)
                        .m_60918_(BLOOD_BRICKS_SOUND)
                        .m_284180_(MapColor.f_283913_)
                        .m_60999_()
        );
    }

    @Override
    public net.minecraft.world.level.block.state.BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext context) {
        // Placement is left entirely to StairBlock; this override adds no extra logic.
        return super.m_5573_(context);
    }

    @Override
    public void m_141947_(net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.level.block.state.BlockState state, Entity entity) {
        if (shouldAffect(entity)) {
            // Affected entities receive the vector (0.4, 1.0, 0.4) before the parent step
            // behaviour, which runs for every entity.
            entity.m_7601_(state, new net.minecraft.world.phys.Vec3(0.4f, 1.0, 0.4f));
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(net.minecraft.world.level.Level level, net.minecraft.world.level.block.state.BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        if (shouldAffect(entity)) {
            net.minecraft.world.phys.Vec3 velocity = entity.m_20184_();
            // Downward speed is required; an entity that is already moving up or has zero vertical
            // speed keeps its velocity.
            if (velocity.f_82480_ < 0) {
                double bounceFactor = (entity instanceof net.minecraft.world.entity.LivingEntity) ? 1.0 : 0.8;
                // Reversed and scaled: -0.25 becomes 0.2 for a living entity, with X and Z
                // unchanged.
                entity.m_20334_(velocity.f_82479_, -velocity.f_82480_ * 0.8 * bounceFactor, velocity.f_82481_);
            }
            // A fall of 10.0 is passed on as 5.0; entities that are not affected pass the
            // unchanged distance below.
            super.m_142072_(level, state, pos, entity, fallDistance * 0.5f);
        } else {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    public void m_5548_(net.minecraft.world.level.BlockGetter level, Entity entity) {
        // Affected entities keep the upward speed set in m_142072_; otherwise the default applies.
        if (shouldAffect(entity) && entity.m_20184_().f_82480_ > 0) {
            return;
        }
        super.m_5548_(level, entity);
    }

    private boolean shouldAffect(Entity entity) {
        // Players always count.
        if (entity instanceof net.minecraft.world.entity.player.Player) return true;
        if (entity instanceof net.minecraft.world.entity.Mob mob) {
            // Mobs count only when their type's m_20674_ equals CREATURE; anything else returns
            // false.
            return mob.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.CREATURE;
        }
        return false;
    }
}
