/*
 * Drives a capsule block that captures nearby Scp173Entity instances, holds them in place, and can
 * later let them escape, while keeping a four-state open/close animation in step between the two
 * sides. Each tick the static tick method splits on f_46443_: one branch only advances the
 * animation timer, and the other runs animation, containment and failure, in that order.
 * Activating through toggleActive starts opening. An active capsule captures the first free entity
 * it finds and closes around it, and each later failure roll may release the entity and reopen the
 * capsule. The flags, the animation state and the held entity are shared by all these steps and
 * persisted through the tag methods.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.block.ContainmentCapsuleBlock;
import com.jaltetec.scp_modern.entity.Scp173Entity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ContainmentCapsuleBlockEntity extends BlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shared source for both the breach roll and the random escape direction.
     */
    private final Random random = new Random();

    /**
     * Only stored, saved and exposed through wasPowered/setPowered; no logic in this class reads
     * it.
     */
    private boolean wasPowered = false;
    /**
     * Gates both capturing and breach rolls; it changes only through toggleActive or loading.
     */
    private boolean isActive = false;
    private boolean hasScp = false;
    /**
     * True while an open or close animation counts toward its 50-tick end; animationTick only
     * matters while this is set.
     */
    private boolean isAnimating = false;

    private int animationTick = 0;
    /**
     * Counts calls so the entity search and pinning run on every fifth server tick only.
     */
    private int containmentCheckTimer = 0;
    private int failureTimer = 0;
    /**
     * Breach probability in percent, raised by one per failure period and reset to zero whenever
     * the held entity is released or lost.
     */
    private int failureChance = 0;

    private AnimState animState = AnimState.IDLE_CLOSED;

    private Scp173Entity containedScp = null;
    /**
     * Lets the held entity be found again after a load, since the live reference itself is not
     * saved.
     */
    private UUID scpUUID = null;

    /**
     * The held entity sits 0.2 below the block's centre.
     */
    private static final double CONTAIN_Y_OFFSET = -0.2;

    /**
     * Saved and synced by ordinal, so reordering these constants changes the meaning of stored
     * data.
     */
    private enum AnimState {
        IDLE_CLOSED,
        OPENING,
        IDLE_OPEN,
        CLOSING
    }

    public ContainmentCapsuleBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONTAINMENT_CAPSULE.get(), pos, state);
    }


    /**
     * Block ticker entry: when f_46443_ is true only the animation timer runs and the containment
     * and failure logic is skipped.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ContainmentCapsuleBlockEntity entity) {
        if (level.f_46443_) {
            entity.handleClientAnimation();
            return;
        }
        entity.handleServerLogic(level, pos, state);
    }

    /**
     * Mirrors the server timer: after 50 ticks of OPENING or CLOSING it settles into the matching
     * idle state and triggers its looping clip, but leaves the block state untouched.
     */
    private void handleClientAnimation() {
        if (!isAnimating) return;

        animationTick++;

        switch (animState) {
            case OPENING:
                if (animationTick >= 50) {
                    animState = AnimState.IDLE_OPEN;
                    isAnimating = false;
                    triggerAnim("controller", "idle_open");
                }
                break;

            case CLOSING:
                if (animationTick >= 50) {
                    animState = AnimState.IDLE_CLOSED;
                    isAnimating = false;
                    triggerAnim("controller", "idle_closed");
                }
                break;

            // Idle states never animate, so a stray isAnimating flag is simply cleared.
            default:
                isAnimating = false;
                break;
        }
    }

    /**
     * Order matters within a tick: a capture made by handleContainment is already seen by
     * handleFailure, and an opening started by a release there begins counting on the next tick.
     */
    private void handleServerLogic(Level level, BlockPos pos, BlockState state) {
        handleAnimationServer(level, pos, state);
        handleContainment(level, pos, state);
        handleFailure(level, pos, state);
    }

    /**
     * When the 50-tick count ends, the finished animation is written into the OPEN property of the
     * state that was passed to tick.
     */
    private void handleAnimationServer(Level level, BlockPos pos, BlockState state) {
        if (!isAnimating) return;

        animationTick++;

        switch (animState) {
            case OPENING:
                if (animationTick >= 50) {
                    animState = AnimState.IDLE_OPEN;
                    isAnimating = false;
                    level.m_7731_(pos, state.m_61124_(ContainmentCapsuleBlock.OPEN, true), 3);
                    m_6596_();
                    level.m_7260_(pos, state, state.m_61124_(ContainmentCapsuleBlock.OPEN, true), 3);
                }
                break;

            case CLOSING:
                if (animationTick >= 50) {
                    animState = AnimState.IDLE_CLOSED;
                    isAnimating = false;
                    level.m_7731_(pos, state.m_61124_(ContainmentCapsuleBlock.OPEN, false), 3);
                    m_6596_();
                    level.m_7260_(pos, state, state.m_61124_(ContainmentCapsuleBlock.OPEN, false), 3);
                }
                break;

            default:
                isAnimating = false;
                break;
        }
    }

    /**
     * With nothing held it searches for a free entity; with one held it re-pins it on each check,
     * and it clears all containment state if the reference is gone or m_6084_ fails.
     */
    private void handleContainment(Level level, BlockPos pos, BlockState state) {
        if (!isActive) return;

        containmentCheckTimer++;
        if (containmentCheckTimer < 5) return;
        containmentCheckTimer = 0;

        if (!hasScp) {
            // AABB(pos) is one block, and inflating it by 26 on every side gives a cube 53 blocks
            // across (1 + 2 × 26) centred on the capsule.
            AABB searchArea = new AABB(pos).m_82400_(26);
            List<Scp173Entity> scps = level.m_45976_(Scp173Entity.class, searchArea);

            // Only the first listed entity that is not yet contained and passes m_6084_ is
            // captured, so each check captures at most one.
            for (Scp173Entity scp : scps) {
                if (!scp.isContained() && scp.m_6084_()) {
                    containScp(scp, pos, level, state);
                    return;
                }
            }
        } else {
            // Keep the contained SCP pinned in the capsule
            if (containedScp != null && containedScp.m_6084_()) {
                Vec3 center = Vec3.m_82512_(pos).m_82520_(0, CONTAIN_Y_OFFSET, 0);
                // The same pose, motion and flag resets as in containScp are applied again, so
                // anything that moved the entity is undone within five ticks.
                containedScp.m_6034_(center.f_82479_, center.f_82480_, center.f_82481_);
                containedScp.m_20256_(Vec3.f_82478_);
                containedScp.m_146922_(0);
                containedScp.m_146926_(0);
                containedScp.m_5616_(0);
                containedScp.m_5618_(0);
                containedScp.m_6853_(true);
                containedScp.f_19789_ = 0;
                containedScp.f_19812_ = false;
                containedScp.m_20242_(true);
                containedScp.f_19794_ = true;
            } else {
                // Reached when the reference is null, as after a load that ran before a level was
                // attached, or when m_6084_ fails; HAS_SCP is cleared on a fresh read of the block
                // state.
                hasScp = false;
                containedScp = null;
                scpUUID = null;
                failureChance = 0;
                level.m_7731_(pos, level.m_8055_(pos).m_61124_(ContainmentCapsuleBlock.HAS_SCP, false), 3);
                m_6596_();
            }
        }
    }

    /**
     * Moves the entity to the capsule centre, stops its motion and rotation, marks it contained at
     * this position and records its UUID for saving.
     */
    private void containScp(Scp173Entity scp, BlockPos pos, Level level, BlockState state) {
        Vec3 center = Vec3.m_82512_(pos).m_82520_(0, CONTAIN_Y_OFFSET, 0);
        scp.m_6034_(center.f_82479_, center.f_82480_, center.f_82481_);
        scp.m_20256_(Vec3.f_82478_);
        scp.m_146922_(0);
        scp.m_146926_(0);
        scp.m_5616_(0);
        scp.m_5618_(0);
        scp.m_6853_(true);
        scp.f_19789_ = 0;
        scp.f_19812_ = false;
        scp.setContained(true, pos);
        scp.f_19794_ = true;

        containedScp = scp;
        hasScp = true;
        scpUUID = scp.m_20148_();

        // Any state other than IDLE_CLOSED, including a half-finished OPENING, switches straight
        // to CLOSING with the tick reset to 0; unlike startClosing, this ignores isAnimating.
        if (animState != AnimState.IDLE_CLOSED) {
            animState = AnimState.CLOSING;
            isAnimating = true;
            animationTick = 0;
            triggerAnim("controller", "close");
            m_6596_();

            // The current state is passed as both the old and the new state, so this call carries
            // no state change of its own.
            BlockState currentState = level.m_8055_(pos);
            level.m_7260_(pos, currentState, currentState, 3);
        }

        // HAS_SCP is written onto a fresh read of the level, so properties changed earlier this
        // tick are kept.
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(ContainmentCapsuleBlock.HAS_SCP, true), 3);
        m_6596_();
    }

    // Every 12000 ticks the breach chance grows by one percent and a breach is rolled
    private void handleFailure(Level level, BlockPos pos, BlockState state) {
        if (!isActive || !hasScp) return;

        failureTimer++;
        // The roll happens when failureTimer reaches 12001, and failureChance then goes 1, 2, 3
        // and so on, so the first roll releases with odds of 1 in 100 and the tenth with 10 in
        // 100.
        if (failureTimer > 12000) {
            failureTimer = 0;
            failureChance++;

            if (random.nextInt(100) < failureChance) {
                releaseScp(level, pos, state);
            }
        }
    }

    /**
     * Frees the entity only if it still exists and passes m_6084_, but clears the held state and
     * HAS_SCP in every case.
     */
    private void releaseScp(Level level, BlockPos pos, BlockState state) {
        if (containedScp != null && containedScp.m_6084_()) {
            containedScp.setContained(false, null);
            containedScp.m_20242_(false);
            containedScp.f_19794_ = false;

            // m_122407_ picks one of four directions from the values 0 to 3, and the entity is
            // placed three blocks that way, 0.5 above that block's centre.
            Direction escapeDir = Direction.m_122407_(random.nextInt(4));
            BlockPos escapePos = pos.m_5484_(escapeDir, 3);
            Vec3 escapeVec = Vec3.m_82512_(escapePos).m_82520_(0, 0.5, 0);
            containedScp.m_6034_(escapeVec.f_82479_, escapeVec.f_82480_, escapeVec.f_82481_);

            // For example, a direction with an x step of 1 and a z step of 0 gives a push of (0.8,
            // 0.3, 0).
            Vec3 push = new Vec3(escapeDir.m_122429_() * 0.8, 0.3, escapeDir.m_122431_() * 0.8);
            containedScp.m_20256_(push);
        }

        hasScp = false;
        containedScp = null;
        scpUUID = null;
        failureChance = 0;

        // startOpening also does nothing while isAnimating is true, so a release during a running
        // close leaves the capsule closing.
        if (animState != AnimState.OPENING && animState != AnimState.IDLE_OPEN) {
            startOpening();
        }

        level.m_7731_(pos, level.m_8055_(pos).m_61124_(ContainmentCapsuleBlock.HAS_SCP, false), 3);
        m_6596_();
    }

    /**
     * Calling with the current value does nothing. Activating starts opening; deactivating
     * releases a held entity, which itself starts opening, or otherwise starts closing. ACTIVE is
     * then written to the block state.
     */
    public void toggleActive(boolean active) {
        if (isActive == active) return;
        isActive = active;

        Level level = this.m_58904_();
        BlockState state = this.m_58900_();

        if (level == null || state == null) return;

        if (active) {
            if (animState != AnimState.OPENING && animState != AnimState.IDLE_OPEN) {
                startOpening();
            }
        } else {
            if (hasScp) {
                releaseScp(level, this.f_58858_, state);
                // releaseScp wrote HAS_SCP into the level, so the state is read again to keep that
                // change when ACTIVE is written.
                state = this.m_58900_();
            } else {
                if (animState != AnimState.CLOSING && animState != AnimState.IDLE_CLOSED) {
                    startClosing();
                }
            }
        }

        level.m_7731_(this.f_58858_, state.m_61124_(ContainmentCapsuleBlock.ACTIVE, active), 3);

        m_6596_();
        level.m_7260_(this.f_58858_, state, state.m_61124_(ContainmentCapsuleBlock.ACTIVE, active), 3);
    }

    /**
     * Starts only from a closed or closing state and never while another animation runs; the
     * 50-tick count restarts at 0.
     */
    private void startOpening() {
        if (isAnimating) return;
        if (animState == AnimState.IDLE_CLOSED || animState == AnimState.CLOSING) {
            animState = AnimState.OPENING;
            isAnimating = true;
            animationTick = 0;
            triggerAnim("controller", "open");
            m_6596_();
        }
    }

    /**
     * Same rules as startOpening, mirrored for IDLE_OPEN and OPENING.
     */
    private void startClosing() {
        if (isAnimating) return;
        if (animState == AnimState.IDLE_OPEN || animState == AnimState.OPENING) {
            animState = AnimState.CLOSING;
            isAnimating = true;
            animationTick = 0;
            triggerAnim("controller", "close");
            m_6596_();
        }
    }

    /**
     * Lets a held entity go where it stands with a smaller push (0.5 sideways, 0.4 up), and leaves
     * this object's fields as they are.
     */
    public void onRemove() {
        if (containedScp != null && containedScp.m_6084_()) {
            containedScp.setContained(false, null);
            containedScp.m_20242_(false);
            containedScp.f_19794_ = false;
            Direction dir = Direction.m_122407_(random.nextInt(4));
            Vec3 push = new Vec3(dir.m_122429_() * 0.5, 0.4, dir.m_122431_() * 0.5);
            containedScp.m_20256_(push);
        }
    }

    public boolean wasPowered() { return wasPowered; }
    public void setPowered(boolean powered) { this.wasPowered = powered; }
    public boolean hasScp() { return hasScp; }
    /**
     * Sets only the flag; containedScp, scpUUID and the block state are untouched.
     */
    public void setHasScp(boolean hasScp) { this.hasScp = hasScp; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 0; the names open, close, idle_open and idle_closed are the
        // keys that the triggerAnim calls use.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate)
                .triggerableAnim("open", RawAnimation.begin().then("animation.a11_door.open", Animation.LoopType.HOLD_ON_LAST_FRAME))
                .triggerableAnim("close", RawAnimation.begin().then("animation.a11_door.close", Animation.LoopType.HOLD_ON_LAST_FRAME))
                .triggerableAnim("idle_open", RawAnimation.begin().then("animation.a11_door.idle_open", Animation.LoopType.LOOP))
                .triggerableAnim("idle_closed", RawAnimation.begin().then("animation.a11_door.idle_closed", Animation.LoopType.LOOP)));
    }

    /**
     * Re-selects the clip from animState on each call, so the clip shown follows the state even
     * without a trigger; clip names containing idle loop, and the others hold on their last frame.
     */
    private PlayState predicate(AnimationState<ContainmentCapsuleBlockEntity> state) {
        String animName = switch (animState) {
            case OPENING -> "animation.a11_door.open";
            case CLOSING -> "animation.a11_door.close";
            case IDLE_OPEN -> "animation.a11_door.idle_open";
            case IDLE_CLOSED -> "animation.a11_door.idle_closed";
        };

        state.getController().setAnimation(
                RawAnimation.begin().then(animName,
                        animName.contains("idle") ? Animation.LoopType.LOOP : Animation.LoopType.HOLD_ON_LAST_FRAME)
        );
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The open flag is copied from the block state so that a load can restore it, and scpUUID
        // is written only while the held entity exists and passes m_6084_.
        super.m_183515_(tag);
        tag.m_128379_("wasPowered", wasPowered);
        tag.m_128379_("isActive", isActive);
        tag.m_128379_("hasScp", hasScp);
        tag.m_128405_("animState", animState.ordinal());
        tag.m_128405_("failureChance", failureChance);
        tag.m_128405_("animationTick", animationTick);
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128379_("open", this.m_58900_().m_61143_(ContainmentCapsuleBlock.OPEN));
        if (containedScp != null && containedScp.m_6084_()) {
            tag.m_128362_("scpUUID", containedScp.m_20148_());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.wasPowered = tag.m_128471_("wasPowered");
        this.isActive = tag.m_128471_("isActive");
        this.hasScp = tag.m_128471_("hasScp");

        // An out-of-range ordinal falls back to IDLE_CLOSED; a stored 7, for example, is past the
        // four constants.
        int animOrdinal = tag.m_128451_("animState");
        this.animState = animOrdinal >= 0 && animOrdinal < AnimState.values().length
                ? AnimState.values()[animOrdinal] : AnimState.IDLE_CLOSED;

        this.failureChance = tag.m_128451_("failureChance");
        this.animationTick = tag.m_128451_("animationTick");
        this.isAnimating = tag.m_128471_("isAnimating");
        this.scpUUID = tag.m_128403_("scpUUID") ? tag.m_128342_("scpUUID") : null;

        // The block state's OPEN is corrected to the saved value only on the server and only when
        // a level is already attached.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            boolean shouldBeOpen = tag.m_128471_("open");
            BlockState currentState = this.m_58900_();
            if (currentState.m_61143_(ContainmentCapsuleBlock.OPEN) != shouldBeOpen) {
                this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(ContainmentCapsuleBlock.OPEN, shouldBeOpen), 3);
            }
        }

        // The held entity is looked up by UUID, and if it is not found the containment is dropped.
        if (hasScp && scpUUID != null && f_58857_ instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(scpUUID);
            if (entity instanceof Scp173Entity scp) {
                containedScp = scp;
                scp.setContained(true, this.f_58858_);
            } else {
                hasScp = false;
                scpUUID = null;
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Only the animation fields and the open flag go to clients, while the containment and
        // failure data stay on this side.
        CompoundTag tag = super.m_5995_();
        tag.m_128405_("animState", animState.ordinal());
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128405_("animationTick", animationTick);
        tag.m_128379_("open", this.m_58900_().m_61143_(ContainmentCapsuleBlock.OPEN));
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // Applied only when f_46443_ is true, with the same ordinal bounds check as in loading.
        if (f_58857_ != null && f_58857_.f_46443_) {
            int animOrdinal = tag.m_128451_("animState");
            this.animState = animOrdinal >= 0 && animOrdinal < AnimState.values().length
                    ? AnimState.values()[animOrdinal] : AnimState.IDLE_CLOSED;
            this.isAnimating = tag.m_128471_("isAnimating");
            this.animationTick = tag.m_128451_("animationTick");
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            handleUpdateTag(tag);
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Without a FACING property, the default box is used.
        BlockState state = this.m_58900_();
        if (!state.m_61138_(ContainmentCapsuleBlock.FACING)) {
            return super.getRenderBoundingBox();
        }

        Direction facing = state.m_61143_(ContainmentCapsuleBlock.FACING);
        Direction perp = facing.m_122427_();

        BlockPos pos = this.m_58899_();
        // minPos and maxPos lie one block either side along facing and perp, with maxPos raised by
        // m_6630_(3). Adding (1,1,1) takes in maxPos's own cell, and inflating by 1 adds a block
        // on every side, so a span of 3 blocks becomes 5.
        BlockPos minPos = pos.m_5484_(perp, -1).m_5484_(facing, -1);
        BlockPos maxPos = pos.m_5484_(perp, 1).m_5484_(facing, 1).m_6630_(3);

        return new AABB(minPos, maxPos.m_7918_(1, 1, 1)).m_82400_(1.0);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
