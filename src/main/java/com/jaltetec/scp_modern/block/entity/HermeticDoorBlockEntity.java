/*
 * Runs a three-wide, three-high animated door through the same state machine as the other doors.
 * setOpen changes the open flag only when it differs and no animation is running. It stamps the
 * start time, plays the matching sound and triggers the open or close animation. The static tick
 * clears the busy flag after 24 ticks for an opening or 30 for a closing. State is saved to NBT,
 * and the two flags are synced through the update tag. getRenderBoundingBox widens the render box
 * from the centre block to cover the whole 3x3 door face, one extra block on every side.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.block.HermeticDoorBlock;
import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HermeticDoorBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Per-instance GeckoLib animation state, created once and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean open = false;
    
    // Animation state tracking
    private boolean isAnimating = false;
    /**
     * Set from f_58857_.m_46467_() when setOpen accepts a change, or 0 without a level; tick
     * measures elapsed ticks from it.
     */
    private long animationStartTime = 0;
    private static final long OPEN_ANIMATION_DURATION = 24; // 1.2 seconds * 20 ticks per second
    private static final long CLOSE_ANIMATION_DURATION = 30; // 1.5 seconds * 20 ticks per second
    
    // Multi-block dimensions
    private static final int WIDTH = 3;
    private static final int HEIGHT = 3;
    /**
     * The block entity sits at column 1 of 0..WIDTH-1, so the door extends one column to each side
     * of it.
     */
    private static final int CENTER_X = 1;
    
    /**
     * Both one-shot clips hold their last frame so the end pose stays put after playing.
     */
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.airtight_door.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.airtight_door.close", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.airtight_door.idle_open", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSED = RawAnimation.begin()
            .then("animation.airtight_door.idle_closed", Animation.LoopType.LOOP);

    public HermeticDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HERMETIC_DOOR.get(), pos, state);
    }

    /**
     * Changes are refused while isAnimating is true. Opening at time 500 blocks a close until tick
     * sees time 524 or later.
     */
    public void setOpen(boolean value) {
        if (this.open != value && !isAnimating) {
            this.open = value;
            this.isAnimating = true;
            // A missing level gives a start of 0, so the first tick at any time of 24 or more
            // clears the busy flag.
            this.animationStartTime = f_58857_ != null ? f_58857_.m_46467_() : 0;
            
            m_6596_();
            
            // Play appropriate sound effect
            if (f_58857_ != null && !f_58857_.f_46443_) {
                // The sound is chosen from the new value, so it matches the animation triggered
                // below; it plays only when f_46443_ is false.
                if (value) {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_OPEN_HERMETIC.get(), 
                                  SoundSource.BLOCKS, 1.0f, 1.0f);
                } else {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_CLOSE_HERMETIC.get(), 
                                  SoundSource.BLOCKS, 1.0f, 1.0f);
                }
            }
            
            // These names must match the triggerableAnim keys registered on trigger_controller.
            triggerAnim("trigger_controller", value ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return this.open;
    }
    
    /**
     * Does nothing unless a change is in progress, and the flag stays set until elapsed reaches
     * the duration.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, HermeticDoorBlockEntity blockEntity) {
        if (blockEntity.isAnimating) {
            long currentTime = level.m_46467_();
            long elapsed = currentTime - blockEntity.animationStartTime;
            // Uses the new open value. An opening started at 100 clears at 124 or later; a closing
            // started at 100 clears at 130 or later.
            long requiredDuration = blockEntity.open ? OPEN_ANIMATION_DURATION : CLOSE_ANIMATION_DURATION;
            
            if (elapsed >= requiredDuration) {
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
        // The start time is saved with the flags so a reload mid-animation still ends the lock at
        // the same point.
        tag.m_128356_("animationStartTime", animationStartTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A key missing from the tag leaves that field unchanged.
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
     * Rechosen by the controller on each evaluation, so the loop switches as soon as open changes.
     */
    private PlayState idlePredicate(AnimationState<HermeticDoorBlockEntity> state) {
        state.getController().setAnimation(this.open ? ANIM_IDLE_OPEN : ANIM_IDLE_CLOSED);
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
        // The sync tag carries open and isAnimating but not animationStartTime.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // The flags are applied only when f_46443_ is true.
        if (f_58857_ != null && f_58857_.f_46443_) {
            // If client-side, update visual state immediately
            this.open = tag.m_128471_("open");
            this.isAnimating = tag.m_128471_("isAnimating");
        }
    }
    
    // Render bounds covering the whole multi-block door
    @Override
    public AABB getRenderBoundingBox() {
        BlockState state = this.m_58900_();
        // The default bounds are used when the check on FACING fails.
        if (!state.m_61138_(HermeticDoorBlock.FACING)) {
            return super.getRenderBoundingBox();
        }

        Direction facing = state.m_61143_(HermeticDoorBlock.FACING);
        // The door's width runs along perpDir, derived from facing.
        Direction perpDir = facing.m_122427_();
        BlockPos pos = this.m_58899_();

        // Corners of the 3x3 shape relative to the center block
        BlockPos minPos = pos.m_5484_(perpDir, -CENTER_X);
        // WIDTH - 1 - CENTER_X = 1 block along perpDir to the last column, then HEIGHT - 1 = 2
        // levels up.
        BlockPos maxPos = pos.m_5484_(perpDir, WIDTH - 1 - CENTER_X)
                             .m_6630_(HEIGHT - 1); // Top level

        // Expand the bounds slightly to ensure culling doesn't happen early
        AABB boundingBox = new AABB(minPos, maxPos.m_7918_(1, 1, 1));

        // Grown by 1.0 on top of the 3x3 box.
        return boundingBox.m_82400_(1.0D);
    }
}
