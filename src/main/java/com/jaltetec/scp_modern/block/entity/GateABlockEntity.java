/*
 * Keeps the open state of an animated gate, plays a sound and a one-shot GeckoLib clip on each
 * accepted change, and stores and syncs that state. setOpen is the only entry point that changes
 * open; it also sets isAnimating and records a m_46467_ reading, and while the flag is set every
 * further request is refused. The static tick is what clears the flag, once ANIMATION_DURATION has
 * passed since the recorded reading. The idle controller reflects open through a looping clip, and
 * the update tag carries open and isAnimating to the side where f_46443_ is true.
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

public class GateABlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Track open state
    private boolean open = false;

    // Animation state tracking
    private boolean isAnimating = false;
    /**
     * Start reading for the current toggle, or 0 if setOpen ran without a level; saved but not put
     * in the update tag.
     */
    private long animationStartTime = 0;
    /**
     * Lock length compared in tick against the difference of two m_46467_ readings; shorter than
     * the door entities' values.
     */
    private static final long ANIMATION_DURATION = 32;

    // Door-specific animations
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.door.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.door.close", Animation.LoopType.HOLD_ON_LAST_FRAME);

    // IDLE loop animations
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.door.idle_open", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSE = RawAnimation.begin()
            .then("animation.door.idle_close", Animation.LoopType.LOOP);

    public GateABlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GATE_A.get(), pos, state);
    }

    public void setOpen(boolean open) {
        // Asking for the current state, or asking while a toggle runs, is ignored outright: no
        // state change, sound or clip.
        if (this.open != open && !isAnimating) {
            this.open = open;
            this.isAnimating = true;
            this.animationStartTime = this.f_58857_ != null ? this.f_58857_.m_46467_() : 0;
            m_6596_();

            // Sound is played only when f_46443_ is false; the trigger below is called on either
            // side.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                if (open) {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.GATE_OPEN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                } else {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.GATE_CLOSE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }

            // Names must match the triggerable entries on trigger_controller.
            triggerAnim("trigger_controller", open ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return open;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GateABlockEntity blockEntity) {
        // Worked case: start reading 2000, duration 32: elapsed 31 at 2031 keeps the lock, elapsed
        // 32 at 2032 clears it and calls m_6596_.
        if (blockEntity.isAnimating) {
            long currentTime = level.m_46467_();
            long elapsed = currentTime - blockEntity.animationStartTime;

            if (elapsed >= ANIMATION_DURATION) {
                blockEntity.isAnimating = false;
                blockEntity.m_6596_();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128356_("animationStartTime", animationStartTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A key that is absent leaves the field unchanged, so older tags without isAnimating or
        // animationStartTime still load.
        if (tag.m_128441_("open")) {
            open = tag.m_128471_("open");
        }
        if (tag.m_128441_("isAnimating")) {
            isAnimating = tag.m_128471_("isAnimating");
        }
        if (tag.m_128441_("animationStartTime")) {
            animationStartTime = tag.m_128454_("animationStartTime");
        }
    }

    /**
     * Two controllers share this entity: the idle loop always runs, and the trigger controller
     * plays only the clip named by triggerAnim.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller 1: IDLE - loops based on open state
        controllers.add(new AnimationController<>(this, "idle_controller", 0, this::idlePredicate));

        // Controller 2: TRIGGER - plays once for open/close actions
        // Must use .triggerableAnim() to register trigger names
        controllers.add(new AnimationController<>(this, "trigger_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", ANIM_OPEN)
                .triggerableAnim("close", ANIM_CLOSE));
    }

    private PlayState idlePredicate(AnimationState<GateABlockEntity> state) {
        AnimationController<?> controller = state.getController();

        // Play appropriate idle animation based on open state
        controller.setAnimation(open ? ANIM_IDLE_OPEN : ANIM_IDLE_CLOSE);

        return PlayState.CONTINUE;
    }

    @Override
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // --- Metodos para sincronizacion con el cliente ---
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public net.minecraft.nbt.CompoundTag m_5995_() {
        // animationStartTime is not added, so only open and isAnimating are sent to the other
        // side.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(net.minecraft.nbt.CompoundTag tag) {
        super.handleUpdateTag(tag);
        // The fields change only when f_46443_ is true, and the keys are read without the
        // m_128441_ checks used when loading.
        if (f_58857_ != null && f_58857_.f_46443_) {
            open = tag.m_128471_("open");
            isAnimating = tag.m_128471_("isAnimating");
        }
    }
}
