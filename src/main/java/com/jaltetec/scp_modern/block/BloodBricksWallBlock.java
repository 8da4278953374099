/*
 * Wall block whose extra behaviour applies only to players and to mobs of category CREATURE, as
 * decided by shouldAffect. For those entities, stepping on it calls m_7601_ with a 0.4/1.0/0.4
 * vector. Landing on it with downward velocity turns that velocity upward and passes half the fall
 * distance to the parent. Other entities get the unchanged parent behaviour in all three
 * overrides.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;

/**
 * Стена, которая замедляет игроков и мирных существ
 * и подбрасывает их вверх при падении на неё
 */
public class BloodBricksWallBlock extends WallBlock {
    /**
     * Volume and pitch are both 1.0; the five events follow the SoundType constructor's parameter
     * order.
     */
    public static final SoundType BLOOD_BRICKS_SOUND = new SoundType(
        1.0F, 1.0F,
        SoundEvents.f_12389_, SoundEvents.f_12393_, SoundEvents.f_12392_,
        SoundEvents.f_12391_, SoundEvents.f_12390_
    );

    public BloodBricksWallBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60913_(3.0F, 9.0F)
            .m_60918_(BLOOD_BRICKS_SOUND)
            .m_284180_(MapColor.f_283913_)
            .m_60999_());
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (shouldAffect(entity)) {
            entity.m_7601_(state, new Vec3(0.4F, 1.0, 0.4F));
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        if (shouldAffect(entity)) {
            Vec3 deltaMovement = entity.m_20184_();
            // Only a downward y is reflected. For a Player bounceFactor is 1.0, so a y of -0.5
            // becomes 0.5 * 0.8 = 0.4, while x and z are kept.
            if (deltaMovement.f_82480_ < 0) {
                double bounceFactor = entity instanceof LivingEntity ? 1.0 : 0.8;
                entity.m_20334_(
                    deltaMovement.f_82479_,
                    -deltaMovement.f_82480_ * 0.8 * bounceFactor,
                    deltaMovement.f_82481_
                );
            }
            // Only affected entities get the halved distance, so a 10-block fall reaches the
            // parent as 5.
            super.m_142072_(level, state, pos, entity, fallDistance * 0.5F);
        } else {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    public void m_5548_(BlockGetter level, Entity entity) {
        // An affected entity that is moving up, as after the bounce above, skips the parent call;
        // the parent only sees it while it is falling or still.
        if (!shouldAffect(entity) || entity.m_20184_().f_82480_ <= 0) {
            super.m_5548_(level, entity);
        }
    }

    /**
     * True for any Player, or for a Mob whose m_6095_().m_20674_() is CREATURE; every other entity
     * keeps plain wall behaviour.
     */
    private boolean shouldAffect(Entity entity) {
        return entity instanceof Player ||
               (entity instanceof Mob && ((Mob)entity).m_6095_().m_20674_() == MobCategory.CREATURE);
    }
}
