/*
 * Defines a GeckoLib-animated Animal whose m_8119_ override, after the parent's work and only when
 * f_46443_ is false, runs four handlers in order: it applies a short MobEffects.f_19605_ effect to
 * players within 3 blocks, plays randomly spaced idle sounds and occasional movement sounds whose
 * volume fades with player distance, and deals damage while its block holds FluidTags.f_13131_
 * fluid. Two nested goals join the vanilla ones in m_8099_: one steers away from that fluid and
 * one walks toward a nearby player. Using Items.f_42572_ on the entity gives particles and a
 * sound. It never produces offspring, and its only animation is a looping idle.
 */
package com.jaltetec.scp_modern.entity;

import com.jaltetec.scp_modern.init.ModSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Scp999Entity extends Animal implements GeoEntity {

    /**
     * Per-instance GeckoLib animation state built around this entity and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // TIMERS AS DEFAULTS (Not Static)
    private int ambientSoundTimer = 0;
    /**
     * The first idle sound is due after 100 calls; each later wait is re-rolled between
     * MIN_AMBIENT_INTERVAL and MAX_AMBIENT_INTERVAL.
     */
    private int nextAmbientInterval = 100;
    /**
     * Countdown of 20 calls, started when the entity begins moving; the movement sound is only
     * considered when it reaches 0.
     */
    private int moveSoundTimer = 0;

    /**
     * Static, so every instance shares it; only the ambient interval uses it, while other
     * randomness comes from the entity's own f_19796_.
     */
    private static final Random RANDOM = new Random();

    // CONFIGURATION
    private static final double DETECTION_RANGE = 3.0;
    /**
     * Both the radius searched for sound listeners and the distance at which volume falls to 0,
     * e.g. a listener 8 blocks away gets 1 - 8/16 = 0.5.
     */
    private static final double SOUND_FADE_DISTANCE = 16.0;
    /**
     * nextInt's bound is exclusive, so the rolled interval runs from 80 to 199, never reaching
     * 200.
     */
    private static final int MIN_AMBIENT_INTERVAL = 80;
    private static final int MAX_AMBIENT_INTERVAL = 200;

    private double lastX;
    private double lastY;
    private double lastZ;
    /**
     * Moving state from the previous call, so handleMovementSound can tell when movement starts
     * rather than while it continues.
     */
    private boolean wasMoving = false;

    public Scp999Entity(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.lastX = this.m_20185_();
        this.lastZ = this.m_20189_();
    }

    // ========== ATTRIBUTES ==========
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Animal.m_21183_ defaults and overrides three attributes; ModEventBusEvents
        // builds the result and registers it for SCP_999.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    // ========== GOALS ==========
    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so floating and panic outrank leaving fluid, which in
        // turn outranks following a player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5));
        this.f_21345_.m_25352_(2, new Scp999Entity.AvoidWaterGoal(this));
        // GOAL 3: Follow Player
        this.f_21345_.m_25352_(3, new Scp999Entity.FollowPlayerGoal(this, 1.0, 3.0));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    // ========== LOGIC UPDATES ==========
    @Override
    public void m_8119_() {
        // The parent update runs first, so the handlers see this call's position and motion.
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            applyRegenerationToNearbyPlayers();
            handleAmbientSound();
            handleMovementSound();
            handleWaterDamage();
        }
    }

    private void applyRegenerationToNearbyPlayers() {
        // The search box is a cube centred on the entity's position and reaching 3 blocks along
        // each axis, so its corners lie about 5.2 blocks away.
        List<Player> nearbyPlayers = this.m_9236_().m_45976_(Player.class,
                new AABB(
                        this.m_20185_() - DETECTION_RANGE,
                        this.m_20186_() - DETECTION_RANGE,
                        this.m_20189_() - DETECTION_RANGE,
                        this.m_20185_() + DETECTION_RANGE,
                        this.m_20186_() + DETECTION_RANGE,
                        this.m_20189_() + DETECTION_RANGE
                )
        );

        // The two false arguments clear the ambient and visible flags, so the effect shows no
        // particles; amplifier 0 is the lowest level.
        for (Player player : nearbyPlayers) {
            // Reapplied every tick with a short duration, so it fades soon after the player leaves range.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19605_,
                    40,
                    0,
                    false,
                    false
            ));
        }
    }

    private void handleAmbientSound() {
        // Counts m_8119_ calls on the server side only.
        ambientSoundTimer++;

        if (ambientSoundTimer >= nextAmbientInterval) {
            ambientSoundTimer = 0;
            // Example: nextInt(120) returning 30 makes the next wait 110 calls.
            nextAmbientInterval = MIN_AMBIENT_INTERVAL +
                    RANDOM.nextInt(MAX_AMBIENT_INTERVAL - MIN_AMBIENT_INTERVAL);

            // The timer has already been reset, so when no player is in range this sound is
            // skipped rather than delayed.
            List<Player> nearbyPlayers = this.m_9236_().m_45976_(Player.class,
                    new AABB(
                            this.m_20185_() - SOUND_FADE_DISTANCE,
                            this.m_20186_() - SOUND_FADE_DISTANCE,
                            this.m_20189_() - SOUND_FADE_DISTANCE,
                            this.m_20185_() + SOUND_FADE_DISTANCE,
                            this.m_20186_() + SOUND_FADE_DISTANCE,
                            this.m_20189_() + SOUND_FADE_DISTANCE
                    )
            );

            if (!nearbyPlayers.isEmpty()) {
                // Volume follows whichever player the level returns first, not the nearest one
                // found by a comparison.
                Player closestPlayer = nearbyPlayers.get(0);
                double distance = this.m_20270_(closestPlayer);
                // Linear fade clamped at 0: a distance of 4 gives 0.75, and anything at 16 or
                // more, such as a player in a corner of the box, gives 0.
                float volume = (float) Math.max(0, 1.0 - (distance / SOUND_FADE_DISTANCE));

                this.m_9236_().m_6263_(
                        null,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        ModSounds.SCP_999_IDLE.get(),
                        SoundSource.NEUTRAL,
                        volume,
                        1.0F
                );
            }
        }
    }

    private void handleMovementSound() {
        // Motion is measured as the length of the m_20184_ vector; anything above 0.02 counts as
        // moving.
        boolean isMoving = this.m_20184_().m_82553_() > 0.02;

        // Only the change from still to moving starts the countdown; if movement stops and starts
        // again before it expires, it restarts at 20.
        if (isMoving && !wasMoving) {
            moveSoundTimer = 20;
        }

        if (moveSoundTimer > 0) {
            moveSoundTimer--;

            // The sound is only considered on the call where the countdown reaches 0, with a 30%
            // chance, so each start of movement yields at most one sound.
            if (moveSoundTimer == 0 && this.f_19796_.m_188501_() < 0.3f) {
                // Unlike the ambient sound, this asks the level for a single player within
                // SOUND_FADE_DISTANCE and gets null when none is found.
                Player closestPlayer = this.m_9236_().m_45930_(this, SOUND_FADE_DISTANCE);

                if (closestPlayer != null) {
                    double distance = this.m_20270_(closestPlayer);
                    float volume = (float) Math.max(0, 1.0 - (distance / SOUND_FADE_DISTANCE));

                    // Scaled to 60% of the idle volume, e.g. 0.5 * 0.6 = 0.3 at 8 blocks.
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            ModSounds.SCP_999_MOVE.get(),
                            SoundSource.NEUTRAL,
                            volume * 0.6f,
                            1.0F
                    );
                }
            }
        }

        // Stored last, so the next call compares against this call's state.
        wasMoving = isMoving;
    }

    private void handleWaterDamage() {
        // Only the block at the entity's own position is checked; 1.0 damage is applied on every
        // call while that fluid carries the tag.
        FluidState fluidState = this.m_9236_().m_6425_(this.m_20183_());
        if (fluidState.m_205070_(FluidTags.f_13131_)) {
            this.m_6469_(this.m_269291_().m_269063_(), 1.0f);
        }
    }

    // ========== INTERACTION ==========
    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // The stack in whichever hand was used, so either hand can trigger the reaction.
        ItemStack itemstack = pPlayer.m_21120_(pHand);

        if (itemstack.m_150930_(Items.f_42572_)) {
            // One item is taken unless the player's f_35937_ ability flag is set.
            if (!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            // Particles are only spawned through a ServerLevel, while the sound and the SUCCESS
            // result happen on either side.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                for(int i = 0; i < 7; ++i) {
                    // Small Gaussian offsets, roughly ±0.02, spread each of the 7 single particles
                    // around a point offset from the entity; the final 0.0 is the particle speed.
                    double d0 = this.f_19796_.m_188583_() * 0.02D;
                    double d1 = this.f_19796_.m_188583_() * 0.02D;
                    double d2 = this.f_19796_.m_188583_() * 0.02D;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            this.m_20208_(1.0D),
                            this.m_20187_() + 0.5D,
                            this.m_20262_(1.0D),
                            1,
                            d0,
                            d1,
                            d2,
                            0.0D
                    );
                }
            }

            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    ModSounds.SCP_999_HAPPY.get(),
                    SoundSource.NEUTRAL,
                    0.8F,
                    1.0F
            );

            // Returning here means the parent's handling is never reached for this item.
            return InteractionResult.SUCCESS;
        }

        // Any other item falls through to Animal's own interaction logic.
        return super.m_6071_(pPlayer, pHand);
    }
    @Override
    public void m_8107_() {
        // After the parent's work, lastX and lastZ are refreshed to the current m_20185_ and
        // m_20189_ values.
        super.m_8107_();
        this.lastX = this.m_20185_();
        this.lastZ = this.m_20189_();
    }

    // ========== BREEDING ==========
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // A null child means breeding produces no offspring.
        return null;
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    // ========== ANIMATIONS ==========
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition length of 0, whose animation is chosen by
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<Scp999Entity> animationState) {
        // No state is checked, so the same looping idle animation is set whether the entity stands
        // still or walks.
        animationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.scp999.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ========== CUSTOM GOALS ==========

    static class FollowPlayerGoal extends Goal {
        /**
         * Holds the player picked by m_8036_; m_8037_ paths toward it for as long as it passes
         * m_6084_.
         */
        private final Scp999Entity entity;
        private final double speedModifier;
        private final double detectionRange;
        private Player targetPlayer;

        public FollowPlayerGoal(Scp999Entity entity, double speedModifier, double detectionRange) {
            this.entity = entity;
            this.speedModifier = speedModifier;
            this.detectionRange = detectionRange;
            // Claims the MOVE flag, so it competes with AvoidWaterGoal and RandomStrollGoal, and
            // the higher-priority goal wins.
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            List<Player> nearbyPlayers = entity.m_9236_().m_45976_(Player.class,
                    new AABB(
                            entity.m_20185_() - detectionRange,
                            entity.m_20186_() - detectionRange,
                            entity.m_20189_() - detectionRange,
                            entity.m_20185_() + detectionRange,
                            entity.m_20186_() + detectionRange,
                            entity.m_20189_() + detectionRange
                    )
            );

            if (!nearbyPlayers.isEmpty()) {
                // The first player in the list becomes the target, and it is re-picked each time
                // m_8036_ succeeds.
                targetPlayer = nearbyPlayers.get(0);
                return true;
            }
            return false;
        }

        @Override
        public void m_8037_() {
            if (targetPlayer != null && targetPlayer.m_6084_()) {
                // A new path toward the player is requested on every m_8037_ call, at
                // speedModifier 1.0.
                entity.m_21573_().m_5624_(targetPlayer, speedModifier);
            }
        }
    }

    static class AvoidWaterGoal extends Goal {
        private final Scp999Entity entity;

        public AvoidWaterGoal(Scp999Entity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Scans the 27 blocks of the 3×3×3 cube around the entity and returns at the first one
            // whose fluid has the tag.
            BlockPos pos = entity.m_20183_();
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos checkPos = pos.m_7918_(x, y, z);
                        FluidState fluidState = entity.m_9236_().m_6425_(checkPos);
                        if (fluidState.m_205070_(FluidTags.f_13131_)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public void m_8037_() {
            // The current path is dropped first, so the entity stops even when no fluid-free spot
            // is found; a fresh random target is chosen on every call.
            entity.m_21573_().m_26573_();
            BlockPos safePos = findSafePosition();
            if (safePos != null) {
                // Uses speed 1.5, the same as the panic goal.
                entity.m_21573_().m_26519_(
                        safePos.m_123341_(),
                        safePos.m_123342_(),
                        safePos.m_123343_(),
                        1.5
                );
            }
        }

        private BlockPos findSafePosition() {
            BlockPos entityPos = entity.m_20183_();
            for (int attempts = 0; attempts < 10; attempts++) {
                // m_188503_(7) yields 0 to 6, so each offset spans -3 to +3, e.g. 0 gives -3;
                // height stays at the entity's own level.
                int x = entityPos.m_123341_() + entity.m_217043_().m_188503_(7) - 3;
                int y = entityPos.m_123342_();
                int z = entityPos.m_123343_() + entity.m_217043_().m_188503_(7) - 3;

                BlockPos testPos = new BlockPos(x, y, z);
                FluidState fluid = entity.m_9236_().m_6425_(testPos);

                // Only the fluid at that block is tested, not whether it can be stood on or
                // reached.
                if (!fluid.m_205070_(FluidTags.f_13131_)) {
                    return testPos;
                }
            }
            // After 10 failed picks the entity stays stopped for this call.
            return null;
        }
    }
}
