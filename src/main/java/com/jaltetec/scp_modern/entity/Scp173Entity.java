/*
 * Defines a hostile GeckoLib entity that stops moving horizontally whenever any living,
 * non-spectating player within the search box passes canPlayerSeeMe; otherwise a custom goal
 * steers it. The goal chooses the nearest player, or failing that the nearest villager, and sets
 * horizontal velocity straight at it, wandering between random checked points when it has no
 * usable target. When the target player is flagged as blinking by BlinkSyncPacket, the goal
 * relocates near that player and queues a 1000-point hit in pendingKillTarget, which the entity's
 * next m_8119_ delivers; within 1.5 of the target the goal hits directly. Entity and goal share
 * state through fields (cachedBeingWatched, stuckTicks, wanderTarget, wanderCooldown, the
 * kill-animation flag), and setContained switches the whole routine off.
 */
package com.jaltetec.scp_modern.entity;

import com.jaltetec.scp_modern.init.ModSounds;
import com.jaltetec.scp_modern.network.BlinkSyncPacket;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Scp173Entity extends Monster implements GeoEntity {
    /**
     * Per-instance animation cache handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * One generator shared by all instances and by the goal, used for sound choice, wander offsets
     * and wander cooldowns.
     */
    private static final Random RANDOM = new Random();

    /**
     * Per-axis scale of the unit horizontal direction in moveToTarget, so an unblocked chase step
     * has horizontal length 2.0.
     */
    private static final double SPEED = 2.0;
    /**
     * Same role as SPEED but for wandering, giving a horizontal step length of 0.3.
     */
    private static final double WANDER_SPEED = 0.3;
    private static final int MAX_JUMP_HEIGHT = 3;
    /**
     * Number of blocks under a candidate column that isSafeToMoveTo inspects before rejecting it.
     */
    private static final int VOID_SCAN_DEPTH = 5;
    /**
     * Largest extra radius added on the spiral in findSafeTeleportPosition; the last attempt
     * reaches 1 + 14/15 * 8, about 8.47.
     */
    private static final int TELEPORT_SEARCH_RADIUS = 8;
    private static final int TELEPORT_SEARCH_ATTEMPTS = 15;

    /**
     * Counts consecutive m_8119_ calls with horizontal movement; reset on any still call.
     */
    private int moveSoundTimer = 0;
    private boolean isContained = false;
    /**
     * Non-null only while contained, because setContained clears it otherwise.
     */
    private BlockPos capsulePos = null;
    /**
     * Position recorded at the end of each checkStuck call, so the comparison is always against
     * the previous call.
     */
    private Vec3 lastPosition = Vec3.f_82478_;
    /**
     * Written by checkStuck and read and reset by the goal's handleObstacles, which jumps only
     * once this reaches 15.
     */
    private int stuckTicks = 0;
    /**
     * Set by startKillAnimation and cleared after 10 counted calls or as soon as the entity is
     * watched.
     */
    private boolean isKilling = false;
    private int killAnimationTicks = 0;
    /**
     * Both wander fields live on the entity but are read and written only by the goal's wander
     * logic.
     */
    private Vec3 wanderTarget = null;
    private int wanderCooldown = 0;
    /**
     * Set by the goal after a teleport and consumed once by m_8119_, which clears it before
     * checking the target.
     */
    public LivingEntity pendingKillTarget = null;
    /**
     * Stored each m_8119_ so the goal can read the watched state without scanning players again.
     */
    private boolean cachedBeingWatched = false;

    public Scp173Entity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F); // 1 block step
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1000.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22281_, 1000.0D)
                .m_22268_(Attributes.f_22277_, 100.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * Both goals sit at priority 0; the targeting goal only accepts Player or Villager instances
     * through its predicate.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new Scp173IntelligentMoveGoal(this));
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(
                this, LivingEntity.class, true,
                entity -> entity instanceof Player || entity instanceof Villager));
    }

    /**
     * Order matters: the queued kill is resolved first, then the watched state is computed and
     * cached, then the freeze, animation timer, stuck tracking and sounds run before
     * super.m_8119_.
     */
    @Override
    public void m_8119_() {
        // While contained, everything else is skipped but super.m_8119_ still runs.
        if (isContained) {
            handleContainedBehavior();
            super.m_8119_();
            return;
        }

        // The field is cleared before the checks, so a queued target is tried at most once even if
        // it is dead or out of sight, and the hit lands regardless of the watched state computed
        // below.
        if(pendingKillTarget != null) {
            LivingEntity t = pendingKillTarget;
            pendingKillTarget = null;
            if(t.m_6084_() && this.m_142582_(t)) {
                startKillAnimation();
                t.m_6469_(this.m_269291_().m_269333_(this), 1000f);
                playKillSound();
            }
        }

        this.cachedBeingWatched = isBeingWatched();
        boolean beingWatched = this.cachedBeingWatched;

        // Only the x and z components are zeroed, keeping the vertical component so falling still
        // works; stuck tracking and any kill animation are reset.
        if (beingWatched) {
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            stuckTicks = 0;
            isKilling = false;
        }

        // The flag stays set for 10 calls: the counter goes 1..10 and the tenth call clears it.
        if (isKilling) {
            killAnimationTicks++;
            if (killAnimationTicks >= 10) {
                isKilling = false;
                killAnimationTicks = 0;
            }
        }

        // Stuck tracking and movement sounds only run while the entity is free to act; isContained
        // is always false here because of the early return above.
        if (!beingWatched && !isContained && !isKilling) {
            checkStuck();
            handleMovementSounds();
        }

        super.m_8119_();
    }

    /**
     * Zeroes velocity only when a capsule position is set, which setContained guarantees whenever
     * it is contained with a non-null position.
     */
    private void handleContainedBehavior() {
        if (capsulePos != null) {
            this.m_20256_(Vec3.f_82478_);
        }
    }

    /**
     * stuckTicks rises by one while the velocity measure exceeds 0.01 or a horizontal collision is
     * flagged, but the position change is below 0.001. Otherwise it falls by one, never below
     * zero. handleObstacles acts only from 15 on.
     */
    private void checkStuck() {
        double distMoved = this.m_20182_().m_82557_(this.lastPosition);

        if ((this.m_20184_().m_165925_() > 0.01 || this.f_19862_) && distMoved < 0.001) {
            stuckTicks++;
        } else {
            stuckTicks = Math.max(0, stuckTicks - 1);
        }

        this.lastPosition = this.m_20182_();
    }

    /**
     * The timer must exceed 12, so a sound plays on the 13th consecutive moving call and the count
     * restarts; one still call resets it.
     */
    private void handleMovementSounds() {
        if (this.m_20184_().m_165925_() > 0.001) {
            moveSoundTimer++;
            if (moveSoundTimer > 12) {
                moveSoundTimer = 0;
                playRandomMoveSound();
            }
        } else {
            moveSoundTimer = 0;
        }
    }

    private void playRandomMoveSound() {
        // Sounds are only issued when the level's f_46443_ flag is false.
        if (this.m_9236_().f_46443_) return;

        // nextInt(3) returns 0 to 2, so each named case is reachable and the default branch only
        // guards the switch.
        int soundIndex = RANDOM.nextInt(3);
        SoundEvent sound = switch (soundIndex) {
            case 0 -> ModSounds.SCP_173_MOVE_1.get();
            case 1 -> ModSounds.SCP_173_MOVE_2.get();
            case 2 -> ModSounds.SCP_173_MOVE_3.get();
            default -> ModSounds.SCP_173_MOVE_1.get();
        };

        this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, 1.0f, 1.0f);
    }

    /**
     * Public because both m_8119_ and the goal's executeKill call it after dealing the hit.
     */
    public void playKillSound() {
        if (this.m_9236_().f_46443_) return;

        int soundIndex = RANDOM.nextInt(3);
        SoundEvent sound = switch (soundIndex) {
            case 0 -> ModSounds.SCP_173_KILL_1.get();
            case 1 -> ModSounds.SCP_173_KILL_2.get();
            case 2 -> ModSounds.SCP_173_KILL_3.get();
            default -> ModSounds.SCP_173_KILL_1.get();
        };

        this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, 1.0f, 1.0f);
    }

    /**
     * Searches the bounding box inflated by 100 and returns on the first qualifying player, so one
     * watcher is enough.
     */
    public boolean isBeingWatched() {
        AABB searchArea = this.m_20191_().m_82400_(100.0);
        List<Player> players = this.m_9236_().m_45976_(Player.class, searchArea);

        for (Player player : players) {
            if (player.m_6084_() && !player.m_5833_() && canPlayerSeeMe(player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three gates in order: a blinking player never counts, then m_142582_ must pass, then the
     * look test below.
     */
    private boolean canPlayerSeeMe(Player player) {
        if (BlinkSyncPacket.isPlayerBlinking(player.m_20148_())) {
            return false;
        }

        if (!player.m_142582_(this)) {
            return false;
        }

        Vec3 playerPos = player.m_20299_(1.0F);
        Vec3 myPos = this.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F);
        Vec3 toMe = myPos.m_82546_(playerPos).m_82541_();

        // The look vector is compared against the normalized direction from the player's eye point
        // to this entity's; only a result above 0.2 counts as seeing, so targets near the edge of
        // view are ignored.
        return lookVec.m_82526_(toMe) > 0.2;
    }

    /**
     * Scans down from the entity's current floored y, not the target's: at y 64.3 it checks blocks
     * 63 through 59, returning true at the first m_280296_ block and false on an m_46749_ failure
     * or if none is found.
     */
    private boolean isSafeToMoveTo(double x, double z) {
        BlockPos targetPos = new BlockPos((int) Math.floor(x), (int) Math.floor(this.m_20186_()), (int) Math.floor(z));

        for (int i = 1; i <= VOID_SCAN_DEPTH; i++) {
            BlockPos below = targetPos.m_6625_(i);
            if (!this.m_9236_().m_46749_(below)) {
                return false;
            }
            if (this.m_9236_().m_8055_(below).m_280296_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs m_46749_ for the block, an m_280296_ block directly below, and neither the block
     * itself nor the one above passing m_280296_, giving two blocks of clearance.
     */
    private boolean isSafeTeleportPosition(Vec3 position) {
        BlockPos blockPos = new BlockPos((int)Math.floor(position.f_82479_), (int)Math.floor(position.f_82480_), (int)Math.floor(position.f_82481_));

        if (!this.m_9236_().m_46749_(blockPos)) {
            return false;
        }

        BlockPos below = blockPos.m_7495_();
        if (!this.m_9236_().m_8055_(below).m_280296_()) {
            return false;
        }

        if (this.m_9236_().m_8055_(blockPos).m_280296_() ||
                this.m_9236_().m_8055_(blockPos.m_7494_()).m_280296_()) {
            return false;
        }

        return true;
    }

    /**
     * Ray uses collider shapes and ignores fluids; anything other than a MISS result counts as
     * obstructed.
     */
    private boolean hasUnobstructedPathBetween(Vec3 from, Vec3 to) {
        ClipContext context = new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        BlockHitResult result = this.m_9236_().m_45547_(context);
        return result.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Tries the spot derived from the player's position and m_20154_ scaled by 1.5 first, then 15
     * spiral points around the player at the player's own height.
     */
    private Vec3 findSafeTeleportPosition(Player player) {
        Vec3 playerPos = player.m_20182_();
        Vec3 lookAngle = player.m_20154_();

        Vec3 primaryTarget = playerPos.m_82546_(lookAngle.m_82490_(1.5));
        if (isSafeTeleportPosition(primaryTarget) && hasUnobstructedPathBetween(this.m_20182_(), primaryTarget)) {
            return primaryTarget;
        }

        for (int attempts = 0; attempts < TELEPORT_SEARCH_ATTEMPTS; attempts++) {
            // Angle steps 24 degrees per attempt while the radius grows 8/15 per attempt: attempt
            // 0 sits at radius 1, angle 0, an offset of (1, 0).
            double angle = (2 * Math.PI * attempts) / TELEPORT_SEARCH_ATTEMPTS;
            double radius = 1.0 + (attempts / (double)TELEPORT_SEARCH_ATTEMPTS) * TELEPORT_SEARCH_RADIUS;

            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;

            Vec3 candidate = playerPos.m_82520_(offsetX, 0, offsetZ);

            if (isSafeTeleportPosition(candidate) && hasUnobstructedPathBetween(this.m_20182_(), candidate)) {
                return candidate;
            }
        }

        // Null means no candidate passed; the caller then stays put for this call.
        return null;
    }

    /**
     * Passing false clears capsulePos even if a position was given; passing true with a position
     * also moves the entity to that block's m_82512_ point raised by 0.5.
     */
    public void setContained(boolean contained, BlockPos capsulePos) {
        this.isContained = contained;
        this.capsulePos = contained ? capsulePos : null;
        this.m_21557_(contained);
        if (contained && capsulePos != null) {
            this.m_146884_(Vec3.m_82512_(capsulePos).m_82520_(0.0, 0.5, 0.0));
        }
    }

    public boolean isContained() { return isContained; }
    public boolean isInKillAnimation() { return isKilling; }

    public void startKillAnimation() {
        this.isKilling = true;
        this.killAnimationTicks = 0;
    }

    /**
     * Any other source returns false without reaching super, so the entity ignores it entirely.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player player && player.m_7500_()) {
            return super.m_6469_(source, amount);
        }
        // Generic kill damage still applies
        if (source == this.m_269291_().m_269341_()) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    /**
     * Returns false for every distance, independent of player proximity.
     */
    @Override public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with zero transition ticks whose handler always returns STOP, so no
        // animation ever plays through it.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * All three sound hooks return null; sounds come only from the explicit play methods.
     */
    @Override protected SoundEvent m_7515_() { return null; }
    @Override protected SoundEvent m_7975_(DamageSource damageSource) { return null; }
    @Override protected SoundEvent m_5592_() { return null; }

    /**
     * Drives all movement; it runs only while not contained and reads and writes the entity's
     * private fields directly.
     */
    static class Scp173IntelligentMoveGoal extends Goal {
        private final Scp173Entity scp;
        private LivingEntity target;
        private int targetSearchTimer = 0;

        public Scp173IntelligentMoveGoal(Scp173Entity scp) {
            this.scp = scp;
            // Claims MOVE and LOOK so other goals needing those flags cannot run alongside it.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        /**
         * Start and continue conditions are identical, so containment both blocks and interrupts
         * the goal.
         */
        @Override public boolean m_8036_() { return !scp.isContained; }

        /**
         * Priority per call: kill animation, then watched freeze, then periodic retargeting,
         * wander with no live target, teleport to a blinking player, direct kill in range,
         * otherwise chase.
         */
        @Override
        public void m_8037_() {
            if (scp.isInKillAnimation()) {
                scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
                return;
            }

            if (scp.cachedBeingWatched) {
                scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
                return;
            }

            // Retargeting runs on every fifth call; in between, the previous target is reused.
            targetSearchTimer++;
            if (targetSearchTimer >= 5) {
                findTarget();
                targetSearchTimer = 0;
            }

            if (target == null || !target.m_6084_()) {
                wander();
                return;
            }

            // Checked before distance, so a blinking player is teleported to even when already
            // within 1.5.
            if (target instanceof Player player && BlinkSyncPacket.isPlayerBlinking(player.m_20148_())) {
                teleportToPlayer(player);
                return;
            }

            double distance = scp.m_20270_(target);

            // Both range and m_142582_ are required, so a target behind a wall is chased rather
            // than hit.
            if (distance <= 1.5 && scp.m_142582_(target)) {
                executeKill();
                return;
            }

            moveToTarget();
        }

        /**
         * If no spot is found nothing happens; the next call retries while the player is still
         * blinking.
         */
        private void teleportToPlayer(Player player) {
            Vec3 teleportPos = scp.findSafeTeleportPosition(player);

            if (teleportPos == null) {
                return;
            }

            scp.m_6021_(teleportPos.f_82479_, teleportPos.f_82480_, teleportPos.f_82481_);
            scp.m_20256_(Vec3.f_82478_);
            scp.m_21391_(player, 30.0F, 30.0F);

            // The hit is not dealt here; the entity's next m_8119_ applies it if the player is
            // still alive and m_142582_ passes.
            scp.pendingKillTarget = player;
        }

        /**
         * Keeps m_5448_ unless it is null, not alive, or a player with m_7500_ or m_5833_; only
         * then does it scan a box inflated by 80.
         */
        private void findTarget() {
            target = scp.m_5448_();

            if (target == null || !target.m_6084_() ||
                    (target instanceof Player player && (player.m_7500_() || player.m_5833_()))) {

                AABB area = scp.m_20191_().m_82400_(80.0);

                // Hedef Ara (Player > Villager)
                List<Player> players = scp.m_9236_().m_6443_(Player.class, area,
                        p -> p.m_6084_() && !p.m_5833_() && !p.m_7500_());

                // Linear scan for the smallest m_20280_ value, starting from the first list entry;
                // ties keep the earlier entry.
                if (!players.isEmpty()) {
                    Player closest = players.get(0);
                    double closestDist = scp.m_20280_(closest);
                    for (Player p : players) {
                        double dist = scp.m_20280_(p);
                        if (dist < closestDist) {
                            closestDist = dist;
                            closest = p;
                        }
                    }
                    scp.m_6710_(closest);
                    target = closest;
                    return;
                }

                // Villagers are searched only when no eligible player was found.
                List<Villager> villagers = scp.m_9236_().m_6443_(Villager.class, area,
                        v -> v.m_6084_());

                if (!villagers.isEmpty()) {
                    Villager closest = villagers.get(0);
                    double closestDist = scp.m_20280_(closest);
                    for (Villager v : villagers) {
                        double dist = scp.m_20280_(v);
                        if (dist < closestDist) {
                            closestDist = dist;
                            closest = v;
                        }
                    }
                    scp.m_6710_(closest);
                    target = closest;
                }
            }
        }

        /**
         * Cooldown drops by one per call and forces a new destination at zero, so a destination is
         * kept for at most 100 to 199 calls.
         */
        private void wander() {
            if (scp.wanderCooldown > 0) scp.wanderCooldown--;

            // Retargets when there is no destination, the cooldown has run out, or the position is
            // within 4.0 of the destination by m_82557_; a failed search keeps the old
            // destination.
            if (scp.wanderTarget == null || scp.wanderCooldown <= 0 ||
                    scp.m_20182_().m_82557_(scp.wanderTarget) < 4.0) {

                Vec3 candidate = findSafeWanderTarget();
                if (candidate != null) {
                    scp.wanderTarget = candidate;
                    scp.wanderCooldown = 100 + RANDOM.nextInt(100);
                }
            }

            if (scp.wanderTarget != null) {
                Vec3 scpPos = scp.m_20182_();
                Vec3 toTarget = scp.wanderTarget.m_82546_(scpPos);
                double horizontalDist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);

                // Within 0.5 horizontally the entity stops instead of stepping, avoiding division
                // by a tiny distance.
                if (horizontalDist > 0.5) {
                    double nx = (toTarget.f_82479_ / horizontalDist) * WANDER_SPEED;
                    double nz = (toTarget.f_82481_ / horizontalDist) * WANDER_SPEED;

                    double nextX = scp.m_20185_() + nx;
                    double nextZ = scp.m_20189_() + nz;

                    // An unsafe next step drops the destination so the next call searches again.
                    if (!scp.isSafeToMoveTo(nextX, nextZ)) {
                        scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
                        scp.wanderTarget = null;
                        return;
                    }

                    scp.m_20334_(nx, scp.m_20184_().f_82480_, nz);
                    // atan2 gives the heading from +x; subtracting 90 converts it: a destination
                    // straight along +z gives 90 - 90 = 0.
                    float targetYaw = (float) (Math.atan2(toTarget.f_82481_, toTarget.f_82479_) * (180.0 / Math.PI)) - 90.0F;
                    scp.m_146922_(targetYaw);
                    scp.m_5616_(targetYaw);
                    scp.f_20883_ = targetYaw;
                } else {
                    scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
                }
            }
        }

        /**
         * Up to 10 random points, each offset in the range [-10, 10) on x and z, kept at the
         * current y; null if all fail the floor check.
         */
        private Vec3 findSafeWanderTarget() {
            for (int attempts = 0; attempts < 10; attempts++) {
                double randomX = scp.m_20185_() + (RANDOM.nextDouble() - 0.5) * 20.0;
                double randomZ = scp.m_20189_() + (RANDOM.nextDouble() - 0.5) * 20.0;

                if (scp.isSafeToMoveTo(randomX, randomZ)) {
                    return new Vec3(randomX, scp.m_20186_(), randomZ);
                }
            }
            return null;
        }

        private void moveToTarget() {
            if (target == null) return;

            Vec3 targetPos = target.m_20182_();
            Vec3 scpPos = scp.m_20182_();

            Vec3 toTarget = targetPos.m_82546_(scpPos);
            double horizontalDist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);

            // Below 0.1 horizontally nothing changes, which also keeps the normalization from
            // dividing by near zero.
            if (horizontalDist < 0.1) return;

            // Example: an offset of (3, 4) in x and z has distance 5, so direction is (0.6, 0.8)
            // and the step becomes dx 1.2, dz 1.6.
            Vec3 direction = new Vec3(toTarget.f_82479_ / horizontalDist, 0, toTarget.f_82481_ / horizontalDist);

            double dx = direction.f_82479_ * SPEED;
            double dz = direction.f_82481_ * SPEED;

            double nextX = scp.m_20185_() + dx;
            double nextZ = scp.m_20189_() + dz;

            // Unlike wander, the target is kept; the entity simply holds position until a safe
            // step exists.
            if (!scp.isSafeToMoveTo(nextX, nextZ)) {
                scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
                return;
            }

            scp.m_20334_(dx, scp.m_20184_().f_82480_, dz);
            float targetYaw = (float) (Math.atan2(toTarget.f_82481_, toTarget.f_82479_) * (180.0 / Math.PI)) - 90.0F;
            scp.m_146922_(targetYaw);
            scp.m_5616_(targetYaw);
            scp.f_20883_ = targetYaw;

            // Runs after the new velocity is set, so the speed check in handleObstacles sees the
            // chase velocity.
            handleObstacles();
        }

        /**
         * Jumps only when collided horizontally, on the ground, stuck for at least 15 checks and
         * still moving at 0.1 or more horizontally.
         */
        private void handleObstacles() {
            if (scp.f_19862_ && scp.m_20096_()) {
                if (scp.stuckTicks < 15) return;

                Vec3 velocity = scp.m_20184_();
                double speed = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);

                if (speed < 0.1) return;

                Vec3 lookDirection = new Vec3(-Math.sin(Math.toRadians(scp.m_146908_())), 0, Math.cos(Math.toRadians(scp.m_146908_())));

                // The look direction is rounded per axis, so a diagonal heading checks the
                // diagonal neighbouring block.
                BlockPos checkPos = scp.m_20183_().m_7918_((int)Math.round(lookDirection.f_82479_), 0, (int)Math.round(lookDirection.f_82481_));

                int heightNeeded = 0;
                // Picks the lowest height from 1 to 3 where that block and the one above pass
                // m_60795_; 0 means no opening, so no jump.
                for (int y = 1; y <= MAX_JUMP_HEIGHT; y++) {
                    if (scp.m_9236_().m_8055_(checkPos.m_6630_(y)).m_60795_() &&
                            scp.m_9236_().m_8055_(checkPos.m_6630_(y + 1)).m_60795_()) {
                        heightNeeded = y;
                        break;
                    }
                }

                if (heightNeeded > 0 && heightNeeded <= MAX_JUMP_HEIGHT) {
                    // Example: height 1 gives 0.57 and height 3 gives 0.87; horizontal speed is
                    // also raised by 30 percent and the stuck count reset.
                    double jumpPower = 0.42 + heightNeeded * 0.15;
                    scp.m_20334_(velocity.f_82479_ * 1.3, jumpPower, velocity.f_82481_ * 1.3);
                    scp.stuckTicks = 0;
                }
            }
        }

        /**
         * Stops horizontal motion, faces the target, starts the 10-call animation, then deals 1000
         * damage from the mob source and plays a kill sound.
         */
        private void executeKill() {
            if (target == null) return;

            scp.m_20334_(0, scp.m_20184_().f_82480_, 0);
            scp.m_21391_(target, 30.0F, 30.0F);
            scp.startKillAnimation();

            target.m_6469_(scp.m_269291_().m_269333_(scp), 1000f);

            scp.playKillSound();
        }

        @Override public boolean m_8045_() { return !scp.isContained; }
    }
}
