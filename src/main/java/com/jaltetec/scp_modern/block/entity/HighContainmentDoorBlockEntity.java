/*
 * Runs a single animated door with the same guard as the other doors. setOpen accepts a change
 * only when the value differs and no animation is running. It then records a start time from
 * f_58857_.m_46467_(), plays an open or close sound and triggers the matching GeckoLib clip. The
 * static tick clears the busy flag after 40 ticks in either direction. Both flags and the start
 * time go to NBT; the sync tag carries only the two flags, which handleUpdateTag applies when
 * f_46443_ is true.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HighContainmentDoorBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Per-instance GeckoLib animation state, created once and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Open state replicated for rendering logic
    private boolean open = false;
    
    // Animation state tracking
    private boolean isAnimating = false;
    /**
     * The m_46467_() value when the current change began; tick subtracts it from the current
     * value.
     */
    private long animationStartTime = 0;
    private static final long ANIMATION_DURATION = 40; // 2.0 seconds * 20 ticks per second
    
    /**
     * One-shot clips hold their last frame, keeping the end pose after they play.
     */
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.door.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.door.close", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.door.idle_open", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSE = RawAnimation.begin()
            .then("animation.door.idle_close", Animation.LoopType.LOOP);

    public HighContainmentDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HIGH_CONTAINMENT_DOOR.get(), pos, state);
    }

    /**
     * Ignored if value already matches or isAnimating is set. A close requested 20 ticks after an
     * opening started is dropped, since the lock lasts 40.
     */
    public void setOpen(boolean value) {
        if (this.open != value && !isAnimating) {
            this.open = value;
            this.isAnimating = true;
            // With no level the start is 0, so the first tick at a time of 40 or more ends the
            // lock.
            this.animationStartTime = f_58857_ != null ? f_58857_.m_46467_() : 0;
            
            m_6596_();
            
            // Play appropriate sound effect
            if (f_58857_ != null && !f_58857_.f_46443_) {
                // The new value picks the sound; it is played only when f_46443_ is false, at
                // f_58858_.
                if (value) {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.HIGH_CONTAINMENT_DOOR_OPEN.get(), 
                                  SoundSource.BLOCKS, 1.0f, 1.0f);
                } else {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.HIGH_CONTAINMENT_DOOR_CLOSE.get(), 
                                  SoundSource.BLOCKS, 1.0f, 1.0f);
                }
            }
            
            // These must match the names given to triggerableAnim in registerControllers.
            triggerAnim("trigger_controller", value ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return this.open;
    }
    
    public static void tick(Level level, BlockPos pos, BlockState state, HighContainmentDoorBlockEntity blockEntity) {
        if (blockEntity.isAnimating) {
            long currentTime = level.m_46467_();
            long elapsed = currentTime - blockEntity.animationStartTime;
            // Unlike the other doors, this does not branch on open: a change started at 200 always
            // clears at time 240 or later.
            long requiredDuration = ANIMATION_DURATION; // Same duration for both opening and closing
            
            if (elapsed >= requiredDuration) {
                blockEntity.isAnimating = false;
                blockEntity.m_6596_();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The start time is stored beside the flags so a reload keeps an in-progress lock.
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128356_("animationStartTime", animationStartTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys leave the corresponding field unchanged.
        if (tag.m_128441_("open")) this.open = tag.m_128471_("open");
        if (tag.m_128441_("isAnimating")) this.isAnimating = tag.m_128471_("isAnimating");
        if (tag.m_128441_("animationStartTime")) this.animationStartTime = tag.m_128454_("animationStartTime");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Idle Controller
        controllers.add(new AnimationController<>(this, "idle_controller", 0, this::idlePredicate));
        
        // Trigger Controller
        controllers.add(new AnimationController<>(this, "trigger_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", ANIM_OPEN)
                .triggerableAnim("close", ANIM_CLOSE));
    }

    /**
     * Reevaluated by idle_controller, so the looping pose tracks open after every sync.
     */
    private PlayState idlePredicate(AnimationState<HighContainmentDoorBlockEntity> state) {
        state.getController().setAnimation(this.open ? ANIM_IDLE_OPEN : ANIM_IDLE_CLOSE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // animationStartTime is left out; only open and isAnimating are sent.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // Only when f_46443_ is true are the synced flags applied.
        if (f_58857_ != null && f_58857_.f_46443_) {
            // If client-side, update visual state immediately
            this.open = tag.m_128471_("open");
            this.isAnimating = tag.m_128471_("isAnimating");
        }
    }
}
