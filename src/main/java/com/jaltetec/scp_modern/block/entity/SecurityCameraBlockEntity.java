/*
 * Stores an optional custom name for a camera block and drives its GeckoLib animation from the
 * block state. The name is written to NBT as a serialized component and read back through
 * m_142466_, on load and on client updates alike. The animation controller checks the boolean
 * property f_61448_ each time it runs.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SecurityCameraBlockEntity extends BlockEntity implements GeoBlockEntity, Nameable {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.security_camera_ceiling.routine_360");
    
    // Custom name, null when unnamed
    private Component customNameComponent = null;

    public SecurityCameraBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SECURITY_CAMERA.get(), pos, state);
    }

    @Override
    public Component m_7755_() {
        Component cn = this.m_7770_();
        // Without a custom name, the position is formatted as three comma-separated integers; for
        // example, f_58858_ at 10, 64, -3 gives "[10, 64, -3]".
        return cn != null ? cn : Component.m_237113_(String.format("[%d, %d, %d]", this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_()));
    }

    @Override
    public boolean m_8077_() {
        return this.m_7770_() != null;
    }

    @Override
    public Component m_7770_() {
        return this.customNameComponent;
    }

    public void setCustomName(Component name) {
        this.customNameComponent = name;
        m_6596_();
    }

    /**
     * Uses the passed pos for the fallback rather than f_58858_, so callers can label a camera by
     * a position they hold; a custom name is flattened with getString.
     */
    public String getCameraName(BlockPos pos) {
        Component cn = this.m_7770_();
        if (cn != null) return cn.getString();
        return String.format("[%d, %d, %d]", pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public static void clientTick(Level pLevel, BlockPos pPos, BlockState pState, SecurityCameraBlockEntity pBlockEntity) {
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        if (this.customNameComponent != null) {
            // Skipped when unnamed, so an unnamed camera writes no CustomName key and m_142466_
            // then clears the name.
            pTag.m_128359_("CustomName", Component.Serializer.m_130703_(this.customNameComponent));
        }
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A missing key, or one of another tag type, clears any name already held in memory rather
        // than keeping it.
        if (pTag.m_128425_("CustomName", 8)) {
            try {
                this.customNameComponent = Component.Serializer.m_130701_(pTag.m_128461_("CustomName"));
            } catch (Exception e) {
                // A name that fails to parse falls back to no name instead of failing the whole
                // load.
                this.customNameComponent = null;
            }
        } else {
            this.customNameComponent = null;
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Applies the tag built by m_5995_ through the normal load path, so the name arrives the
        // same way it is read from disk.
        this.m_142466_(tag);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar pControllerRegistrar) {
        pControllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> {
            BlockState blockState = this.m_58900_();
            boolean powered = blockState.m_61143_(BlockStateProperties.f_61448_);
            
            if (powered) {
                return state.setAndContinue(IDLE);
            } else {
                // Resetting before stopping makes the loop start from its beginning once f_61448_
                // turns true again, rather than resuming mid-animation.
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
