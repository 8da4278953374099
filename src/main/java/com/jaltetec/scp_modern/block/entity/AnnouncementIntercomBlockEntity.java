/*
 * A GeckoLib block entity that registers no animation controllers and only supplies the instance
 * cache GeckoLib asks for.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnnouncementIntercomBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Built once from this instance at construction, and returned unchanged by every call to
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AnnouncementIntercomBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.ANNOUNCEMENT_INTERCOM.get(), pos, blockState);
    }

    /**
     * Left empty, so no controllers are added for this block.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
