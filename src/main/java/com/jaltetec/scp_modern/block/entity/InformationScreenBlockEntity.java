/*
 * Gives a GeckoLib-rendered block a block entity with an animation cache but no controllers, so
 * its model shows without any animation.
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

public class InformationScreenBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Created once per instance and returned by getAnimatableInstanceCache for GeckoLib's use.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public InformationScreenBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from ModBlockEntities.INFORMATION_SCREEN, so only that registered type
        // builds this entity.
        super(ModBlockEntities.INFORMATION_SCREEN.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Static model - no animations needed
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
