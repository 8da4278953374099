/*
 * Drives an animated door block entity that keeps an open flag and a busy flag so that a state
 * change cannot start while the previous open or close animation is still running. setOpen accepts
 * a change, records a start time from f_58857_.m_46467_(), plays an open or close sound and
 * triggers a one-shot GeckoLib animation. The static tick clears the busy flag once enough ticks
 * have passed. Both flags and the start time are saved to NBT. Only the two flags go into the sync
 * tag that handleUpdateTag applies, and the idle controller picks its looping pose from the open
 * flag.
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

public class HeavyContainmentDoorBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * GeckoLib keeps this instance's animation state here; it is created once per block entity and
     * handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Open state replicated for rendering logic
    private boolean open = false;
    
    // Animation state tracking
    private boolean isAnimating = false;
    /**
     * Holds the m_46467_() value from the moment setOpen accepted a change; tick subtracts it to
     * measure elapsed ticks.
     */
    private long animationStartTime = 0;
    /**
     * Chosen by tick when the door has just been set open; CLOSE_TICKS applies when it has just
     * been set closed.
     */
    private static final long OPEN_TICKS = 30;
    private static final long CLOSE_TICKS = 36;
    
    /**
     * The one-shot animations hold their final frame so the door keeps the end pose instead of
     * snapping back after playing.
     */
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.door.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.door.close", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.door.idle_open", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSE = RawAnimation.begin()
            .then("animation.door.idle_close", Animation.LoopType.LOOP);

    public HeavyContainmentDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HEAVY_CONTAINMENT_DOOR.get(), pos, state);
    }

    /**
     * Calls with the current value, or any call while isAnimating is true, are dropped. For
     * example, setOpen(true) at time 1000 followed by setOpen(false) at 1010 is ignored, but a
     * call is accepted again once tick sees time 1030.
     */
    public void setOpen(boolean value) {
        if (this.open != value && !isAnimating) {
            this.open = value;
            this.isAnimating = true;
            // Without a level the start time is 0, so the first tick at any time of 30 or later
            // ends the busy period at once.
            this.animationStartTime = f_58857_ != null ? f_58857_.m_46467_() : 0;
            
            m_6596_();
            // The sound is played only when f_46443_ is false, with a null first argument and
            // positioned at f_58858_.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_5594_(null, f_58858_, value ? ModSounds.HEAVY_CONTAINMENT_DOOR_OPEN.get() : ModSounds.HEAVY_CONTAINMENT_DOOR_CLOSE.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // "open" and "close" must match the triggerableAnim names registered on
            // trigger_controller in registerControllers.
            triggerAnim("trigger_controller", value ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * The busy flag is cleared only after the full duration, and the check is >=. With open true
     * and a start of 1000, tick clears it at time 1030 or later.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, HeavyContainmentDoorBlockEntity be) {
        if (be.isAnimating) {
            long currentTime = level.m_46467_();
            long elapsed = currentTime - be.animationStartTime;
            // This reads the already-updated open flag, so an opening waits 30 ticks and a closing
            // waits 36.
            long requiredTime = be.open ? OPEN_TICKS : CLOSE_TICKS;
            
            if (elapsed >= requiredTime) {
                be.isAnimating = false;
                be.m_6596_();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // All three values are saved so that a reload during an animation keeps the lock and its
        // start time.
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128356_("animationStartTime", animationStartTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Each key is checked first, so a tag lacking it leaves the field at its current value.
        if (tag.m_128441_("open")) this.open = tag.m_128471_("open");
        if (tag.m_128441_("isAnimating")) this.isAnimating = tag.m_128471_("isAnimating");
        if (tag.m_128441_("animationStartTime")) this.animationStartTime = tag.m_128454_("animationStartTime");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Its predicate runs repeatedly and picks the idle loop from the open flag, so the pose
        // follows open after each sync.
        controllers.add(new AnimationController<>(this, "idle_controller", 0, this::idlePredicate));
        // The predicate returns STOP, so this controller plays only what triggerAnim starts in
        // setOpen.
        controllers.add(new AnimationController<>(this, "trigger_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", ANIM_OPEN)
                .triggerableAnim("close", ANIM_CLOSE));
    }

    private PlayState idlePredicate(AnimationState<HeavyContainmentDoorBlockEntity> state) {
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
        // Only open and isAnimating are sent; animationStartTime stays out of this tag.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // The two flags are taken from the tag only when f_46443_ is true; otherwise only the
        // super call applies.
        if (f_58857_ != null && f_58857_.f_46443_) {
            this.open = tag.m_128471_("open");
            this.isAnimating = tag.m_128471_("isAnimating");
        }
    }
}
