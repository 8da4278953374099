/*
 * Draws SCP-106 with GeckoLib and, after each draw on a client level, adds dust particles chosen
 * from the entity's state. m_7392_ reads the state flags once and resolves them in order:
 * retreating, then hidden, then layer emergence, then emergence, then wall phasing, falling back
 * to hand and foot particles. isInsideWall decides phasing from block samples around the body.
 * Every spawner shares the particleTick counter, which gates how often each layer fires through
 * modulo checks, and one static Random for jitter. Body, hand and phasing points are placed in
 * entity-local space and rotated by an interpolated yaw, while retreat, emergence and foot effects
 * use the current position unrotated.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.entity.Scp106Entity;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Scp106Renderer extends GeoEntityRenderer<Scp106Entity> {

    private static final Random RANDOM                      = new Random();
    /**
     * Shared by every EMERGE_ and RETREAT_ particle, so those two effects differ only in placement
     * and motion, not colour; PHASE_PARTICLE_CORE repeats the same RGB values in its own vector.
     */
    private static final Vector3f EMERGE_COLOR               = new Vector3f(0.055F, 0.035F, 0.035F);
    /**
     * Same colour and 0.8 scale as PHASE_PARTICLE_EDGE; used for the hand particles and the foot
     * trail.
     */
    private static final DustParticleOptions CORROSION_PARTICLE      = new DustParticleOptions(new Vector3f(0.156F, 0.109F, 0.098F), 0.8F);

    // 현현 파티클
    private static final DustParticleOptions EMERGE_PARTICLE_LARGE  = new DustParticleOptions(EMERGE_COLOR, 1.5F);
    private static final DustParticleOptions EMERGE_PARTICLE_MEDIUM = new DustParticleOptions(EMERGE_COLOR, 1.0F);
    private static final DustParticleOptions EMERGE_PARTICLE_SMALL  = new DustParticleOptions(EMERGE_COLOR, 0.7F);

    private static final DustParticleOptions PHASE_PARTICLE_CORE = new DustParticleOptions(new Vector3f(0.055F, 0.035F, 0.035F), 1.2F);
    private static final DustParticleOptions PHASE_PARTICLE_EDGE = new DustParticleOptions(new Vector3f(0.156F, 0.109F, 0.098F), 0.8F);
    /**
     * Spark colour lies between CORE and EDGE, and its scale is the smallest; it is spawned only
     * from sample points inside a block.
     */
    private static final DustParticleOptions PHASE_PARTICLE_SPARK = new DustParticleOptions(new Vector3f(0.100F, 0.060F, 0.050F), 0.5F);

    private static final DustParticleOptions RETREAT_PARTICLE_LARGE  = new DustParticleOptions(EMERGE_COLOR, 1.5F);
    private static final DustParticleOptions RETREAT_PARTICLE_MEDIUM = new DustParticleOptions(EMERGE_COLOR, 1.0F);
    private static final DustParticleOptions RETREAT_PARTICLE_SMALL = new DustParticleOptions(EMERGE_COLOR, 0.7F);

    /**
     * One counter per renderer, not per entity, so every m_7392_ call for any SCP-106 drawn by
     * this renderer advances it. It wraps at 10000, which is divisible by 2 and 4, so those
     * cadences stay even across the wrap; for the %3 gate, 9999 and 0 both pass back to back.
     */
    private int particleTick = 0;

    public Scp106Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Scp106Model());
    }

    @Override
    public ResourceLocation m_5478_(Scp106Entity animatable) {
        // Same texture for every state; the flags read in m_7392_ change only the particles.
        return ResourceLocation.fromNamespaceAndPath("scp_modern", "textures/entity/scp_106.png");
    }

    @Override
    public void m_7392_(Scp106Entity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The superclass draw runs first and in every state, including hidden; everything below
        // only adds particles.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Particles need a ClientLevel; on any other level only the superclass draw happens.
        if (!(entity.m_9236_() instanceof ClientLevel clientLevel)) return;

        // Advanced before any early return, so hidden frames still move the cadence.
        particleTick = (particleTick + 1) % 10000;

        boolean isEmerging      = entity.isEmerging();
        boolean isRetreating    = entity.isRetreating();
        boolean isHidden        = entity.isHidden();
        boolean isLayerEmerging = entity.isLayerEmerging();
        // Any velocity whose m_165925_ value exceeds 0.001 counts as moving; this only matters for
        // the foot trail.
        boolean isMoving        = entity.m_20184_().m_165925_() > 0.001;
        boolean isGrabbing      = entity.isGrabbing();
        boolean isPhasing = isInsideWall(entity, clientLevel);

        // Retreat is checked before isHidden, so its sinking particles still show when both flags
        // are set.
        if (isRetreating) {
            spawnRetreatParticles(entity, clientLevel, partialTick);
            return;
        }

        if (isHidden) return;

        // Layer emergence reuses the emergence effect and returns, skipping the phasing and idle
        // branches even when isEmerging is false.
        if (isLayerEmerging) {
            spawnEmergenceParticles(entity, clientLevel, partialTick);
            return;
        }

        if (isEmerging) {
            spawnEmergenceParticles(entity, clientLevel, partialTick);
        } else if (isPhasing) {
            spawnPhasingBodyParticles(entity, clientLevel, partialTick);
        } else {
            // 일반 상태 — 손 파티클 + 발 잔향
            if (particleTick % 4 == 0) {
                spawnHandParticles(entity, clientLevel, partialTick, isGrabbing);
            }
            // The trail fires on every third draw and only while moving; at counter values
            // divisible by 12 it coincides with the hand burst above.
            if (isMoving && particleTick % 3 == 0) {
                spawnFootTrail(entity, clientLevel);
            }
        }
    }

    // 몸 주변 샘플 지점 중 하나라도 막힌 블록 안에 있으면 벽 통과 중으로 판단
    private boolean isInsideWall(Scp106Entity entity, ClientLevel level) {
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();

        // Five world-axis samples, not rotated by yaw: the centre plus four points 0.3 out along
        // ±x and ±z, all 0.5 above the feet, and one more on the centre line at 1.2. The first hit
        // returns true.
        double[] ox = { 0.0,  0.3, -0.3,  0.0,  0.0 };
        double[] oz = { 0.0,  0.0,  0.0,  0.3, -0.3 };
        double[] oy = { 0.5,  0.5,  0.5,  0.5,  1.2 };

        for (int i = 0; i < ox.length; i++) {
            BlockPos pos = BlockPos.m_274561_(x + ox[i], y + oy[i], z + oz[i]);
            // The block state is read only when m_46749_ passes for the position; samples that
            // fail are skipped, not treated as solid.
            if (level.m_46749_(pos)) {
                BlockState state = level.m_8055_(pos);
                // Both conditions must hold, so a state that passes m_280296_ but is also m_60795_
                // does not count.
                if (state.m_280296_() && !state.m_60795_()) return true;
            }
        }
        return false;
    }

    private void spawnPhasingBodyParticles(Scp106Entity entity, ClientLevel level, float partialTick) {
        // Linear interpolation from f_19854_ to the current m_20185_ by partialTick: with 10.0 and
        // 11.0 at partialTick 0.5 the particles sit at 10.5. The Y, Z and yaw lines work the same
        // way.
        double entityX = entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTick;
        double entityY = entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTick;
        double entityZ = entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTick;
        float yawRad = (float) Math.toRadians(entity.f_20884_ + (entity.f_20883_ - entity.f_20884_) * partialTick);
        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);

        // Eleven local points: five up the centre line from 0.1 to 1.8, pairs at ±0.35 for heights
        // 1.1 and 0.7, and a pair at ±0.2 for 1.55. Every z is 0.
        double[][] bodyPoints = {
                { 0.0, 0.100, 0.0},
                { 0.0, 0.500, 0.0},
                { 0.0, 1.000, 0.0},
                { 0.0, 1.500, 0.0},
                { 0.0, 1.800, 0.0},
                { 0.35, 1.100, 0.0},
                {-0.35, 1.100, 0.0},
                { 0.35, 0.700, 0.0},
                {-0.35, 0.700, 0.0},
                { 0.2, 1.550, 0.0},
                {-0.2, 1.550, 0.0},
        };

        for (double[] pt : bodyPoints) {
            // Yaw rotation of the local (x, z) offset. Since every z is 0 it reduces to x·cos and
            // x·sin; at yaw 90° the point (0.35, 1.1, 0) lands 0.35 along world z and 1.1 up.
            double wx = entityX + (pt[0] * cosYaw - pt[2] * sinYaw);
            double wz = entityZ + (pt[0] * sinYaw + pt[2] * cosYaw);
            double wy = entityY + pt[1];

            BlockPos bp = BlockPos.m_274561_(wx, wy, wz);
            // Points whose position fails m_46749_ get neither body nor spark particles.
            if (!level.m_46749_(bp)) continue;

            // Only m_280296_ is tested here, while isInsideWall also requires !m_60795_.
            boolean inBlock = level.m_8055_(bp).m_280296_();

            if (particleTick % 2 == 0) {
                // On every second draw, an in-block point gets three core particles in a 0.18
                // cube, and any other point gets two edge particles in a 0.28 cube. Both drift
                // upward by up to 0.03.
                DustParticleOptions particle = inBlock ? PHASE_PARTICLE_CORE : PHASE_PARTICLE_EDGE;
                double scatter = inBlock ? 0.18 : 0.28;
                int count      = inBlock ? 3 : 2;
                for (int i = 0; i < count; i++) {
                    level.m_7106_(particle,
                            wx + (RANDOM.nextDouble() - 0.5) * scatter,
                            wy + (RANDOM.nextDouble() - 0.5) * scatter,
                            wz + (RANDOM.nextDouble() - 0.5) * scatter,
                            (RANDOM.nextDouble() - 0.5) * 0.04,
                            RANDOM.nextDouble() * 0.03,
                            (RANDOM.nextDouble() - 0.5) * 0.04
                    );
                }
            }

            // A spark needs an in-block point, a counter divisible by 3 and a 40% roll; it spreads
            // over 0.5 and moves faster than the body particles.
            if (inBlock && particleTick % 3 == 0 && RANDOM.nextFloat() < 0.4F) {
                level.m_7106_(PHASE_PARTICLE_SPARK,
                        wx + (RANDOM.nextDouble() - 0.5) * 0.50,
                        wy + (RANDOM.nextDouble() - 0.5) * 0.50,
                        wz + (RANDOM.nextDouble() - 0.5) * 0.50,
                        (RANDOM.nextDouble() - 0.5) * 0.12,
                        RANDOM.nextDouble() * 0.08,
                        (RANDOM.nextDouble() - 0.5) * 0.12
                );
            }
        }

        if (particleTick % 2 == 0) {
            // Three rings at heights 0.30, 1.00 and 1.70, with radii 0.38, 0.42 and 0.46 and with
            // 6, 8 and 10 points. particleTick·0.05 turns them 0.05 radians per draw, and each
            // point has a 50% chance to appear, motionless.
            for (int ring = 0; ring < 3; ring++) {
                double ringY      = entityY + 0.30 + ring * 0.70;
                double ringRadius = 0.38 + ring * 0.04;
                int    steps      = 6 + ring * 2;

                for (int s = 0; s < steps; s++) {
                    double angle = (double) s / steps * Math.PI * 2.0 + particleTick * 0.05;
                    double lx    = Math.cos(angle) * ringRadius;
                    double lz    = Math.sin(angle) * ringRadius;
                    double wx    = entityX + (lx * cosYaw - lz * sinYaw);
                    double wz    = entityZ + (lx * sinYaw + lz * cosYaw);

                    if (RANDOM.nextFloat() < 0.5F) {
                        level.m_7106_(PHASE_PARTICLE_EDGE,
                                wx + (RANDOM.nextDouble() - 0.5) * 0.08,
                                ringY + (RANDOM.nextDouble() - 0.5) * 0.08,
                                wz + (RANDOM.nextDouble() - 0.5) * 0.08,
                                0.0, 0.0, 0.0);
                    }
                }
            }
        }
    }

    // ====================== 손 파티클 ======================

    private void spawnHandParticles(Scp106Entity entity, ClientLevel level, float partialTick, boolean isGrabbing) {
        // Same interpolation as in spawnPhasingBodyParticles, so the hands follow the body between
        // updates.
        double entityX = entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTick;
        double entityY = entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTick;
        double entityZ = entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTick;
        float yawRad = (float) Math.toRadians(entity.f_20884_ + (entity.f_20883_ - entity.f_20884_) * partialTick);
        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);

        // Left Hand
        final double LEFT_PIVOT_LX  = 0.3125;
        final double LEFT_PIVOT_LY  = 1.375;
        final double LEFT_HAND_DX   = 0.0625;
        final double LEFT_HAND_DY   = -0.625;

        // The left hand's local point is the pivot plus the hand offset: (0.375, 0.75, 0).
        double leftLX = LEFT_PIVOT_LX + LEFT_HAND_DX;
        double leftLY = LEFT_PIVOT_LY + LEFT_HAND_DY;
        double leftLZ = 0.0;

        double leftWX = entityX + (leftLX * cosYaw - leftLZ * sinYaw);
        double leftWZ = entityZ + (leftLX * sinYaw + leftLZ * cosYaw);
        double leftWY = entityY + leftLY;

        // Right Hand (Grab 시 X회전 적용)
        final double RIGHT_PIVOT_LX = -0.3125;
        final double RIGHT_PIVOT_LY =  1.375;
        final double RIGHT_HAND_OY  = -0.625;
        final double RIGHT_HAND_OZ  =  0.0;

        // Without a grab the arm angle is 0, so the right hand mirrors the left at (-0.375, 0.75,
        // 0).
        double armRotX = 0.0;
        if (isGrabbing) {
            armRotX = computeGrabArmRotX(entity);
        }

        double cosArmX = Math.cos(armRotX);
        double sinArmX = Math.sin(armRotX);

        // Rotates the hanging offset (y -0.625, z 0) about the X axis. At -75° this gives y ≈
        // -0.162 and z ≈ 0.604, lifting the hand to about 1.21 and moving it to local z 0.604.
        double rotatedDY = RIGHT_HAND_OY * cosArmX - RIGHT_HAND_OZ * sinArmX;
        double rotatedDZ = RIGHT_HAND_OY * sinArmX + RIGHT_HAND_OZ * cosArmX;

        // Negates the left hand's x offset instead of using its own constant, which keeps the
        // hands symmetric in x.
        double rightLX = RIGHT_PIVOT_LX - LEFT_HAND_DX; // 왼손과 좌우 대칭
        double rightLY = RIGHT_PIVOT_LY + rotatedDY;
        double rightLZ = rotatedDZ;

        double rightWX = entityX + (rightLX * cosYaw - rightLZ * sinYaw);
        double rightWZ = entityZ + (rightLX * sinYaw + rightLZ * cosYaw);
        double rightWY = entityY + rightLY;

        // Two jittered particles per hand per call; the caller runs this only on every fourth
        // draw.
        for (int i = 0; i < 2; i++) {
            spawnParticle(level, leftWX, leftWY, leftWZ, 0.1);
            spawnParticle(level, rightWX, rightWY, rightWZ, 0.1);
        }
    }

    // 잡기 동작 팔 X회전 (20틱 주기) 보간
    private double computeGrabArmRotX(Scp106Entity entity) {
        // Phase within a 20-step cycle of f_19797_. For example, 25 gives 0.25, which falls at the
        // start of the second segment, giving -75°.
        float t = (entity.f_19797_ % 20) / 20.0F;
        double deg;
        // The four quarter segments pass through -55, -75, -60 and -70 and back to -55, so the
        // cycle ends where it starts and loops without a jump. Angles stay within -75 to -55.
        if      (t < 0.25F)  deg = lerp(-55.0, -75.0, t / 0.25F);
        else if (t < 0.50F)  deg = lerp(-75.0, -60.0, (t - 0.25F) / 0.25F);
        else if (t < 0.75F)  deg = lerp(-60.0, -70.0, (t - 0.50F) / 0.25F);
        else                 deg = lerp(-70.0, -55.0, (t - 0.75F) / 0.25F);
        // Returned in radians, as Math.cos and Math.sin in spawnHandParticles expect.
        return Math.toRadians(deg);
    }

    private double lerp(double a, double b, double t) { return a + (b - a) * t; }

    // ====================== 후퇴/현현 파티클 ======================

    private void spawnRetreatParticles(Scp106Entity entity, ClientLevel level, float partialTick) {
        // Uses the current position without partialTick, unlike the body and hand effects.
        double entityX = entity.m_20185_();
        double entityY = entity.m_20186_();
        double entityZ = entity.m_20189_();

        // 1. 바닥 = RETREAT_PARTICLE_LARGE 15개
        if (particleTick % 2 == 0) {
            // On every second draw, fifteen motionless ground particles land 0.165 to 0.715 from
            // the centre, 0.05 above the feet.
            for (int i = 0; i < 15; i++) {
                double angle  = RANDOM.nextDouble() * Math.PI * 2.0;
                double radius = 0.165 + RANDOM.nextDouble() * 0.55;
                level.m_7106_(RETREAT_PARTICLE_LARGE,
                        entityX + Math.cos(angle) * radius,
                        entityY + 0.05,
                        entityZ + Math.sin(angle) * radius,
                        0, 0, 0);
            }
        }

        // 2. 중간 = RETREAT_PARTICLE_MEDIUM 6개
        if (particleTick % 3 == 0) {
            // On every third draw, six particles land 0.22 to 0.66 out, pushed downward by up to
            // 0.25 with a small sideways spread.
            for (int i = 0; i < 6; i++) {
                double angle  = RANDOM.nextDouble() * Math.PI * 2.0;
                double radius = 0.22 + RANDOM.nextDouble() * 0.44;
                level.m_7106_(RETREAT_PARTICLE_MEDIUM,
                        entityX + Math.cos(angle) * radius,
                        entityY + 0.1,
                        entityZ + Math.sin(angle) * radius,
                        (RANDOM.nextDouble() - 0.5) * 0.15,
                        -RANDOM.nextDouble() * 0.25,
                        (RANDOM.nextDouble() - 0.5) * 0.15);
            }
        }

        // 3. 상단 = RETREAT_PARTICLE_SMALL 5개
        if (particleTick % 4 == 0) {
            // 점점 아래로 가라앉는 소멸 효과
            float sinkProgress = Math.min(1.0F, entity.f_19797_ / 40.0F);
            // The base height is 1.5·(1 − sinkProgress): an f_19797_ of 20 gives 0.75, and from 40
            // on the column sits at the feet, plus up to 0.5 of jitter.
            for (int i = 0; i < 5; i++) {
                level.m_7106_(RETREAT_PARTICLE_SMALL,
                        entityX + (RANDOM.nextDouble() - 0.5) * 0.8,
                        entityY + (1.5F - sinkProgress * 1.5F) + RANDOM.nextDouble() * 0.5,
                        entityZ + (RANDOM.nextDouble() - 0.5) * 0.8,
                        (RANDOM.nextDouble() - 0.5) * 0.05,
                        -RANDOM.nextDouble() * 0.08,
                        (RANDOM.nextDouble() - 0.5) * 0.05);
            }
        }
    }

    /**
     * Mirrors spawnRetreatParticles with the same ground ring, except that the middle layer moves
     * upward and the top column climbs instead of sinking.
     */
    private void spawnEmergenceParticles(Scp106Entity entity, ClientLevel level, float partialTick) {
        double entityX = entity.m_20185_();
        double entityY = entity.m_20186_();
        double entityZ = entity.m_20189_();

        // Climbs over 140 steps of f_19797_: 70 gives 0.5, so the small particles start about 0.75
        // up. The value is capped at 1, which puts the base at 1.5.
        float emergeProgress = Math.min(1.0F, entity.f_19797_ / 140.0F);

        // 1. 바닥 = EMERGE_PARTICLE_LARGE 15개
        if (particleTick % 2 == 0) {
            for (int i = 0; i < 15; i++) {
                double angle  = RANDOM.nextDouble() * Math.PI * 2.0;
                double radius = 0.165 + RANDOM.nextDouble() * 0.55;
                level.m_7106_(EMERGE_PARTICLE_LARGE,
                        entityX + Math.cos(angle) * radius,
                        entityY + 0.05,
                        entityZ + Math.sin(angle) * radius,
                        0, 0, 0);
            }
        }

        // 2. 중간 = EMERGE_PARTICLE_MEDIUM 6개
        if (particleTick % 3 == 0) {
            // Same spread as the retreat middle layer, but the vertical velocity is positive, up
            // to 0.25.
            for (int i = 0; i < 6; i++) {
                double angle  = RANDOM.nextDouble() * Math.PI * 2.0;
                double radius = 0.22 + RANDOM.nextDouble() * 0.44;
                level.m_7106_(EMERGE_PARTICLE_MEDIUM,
                        entityX + Math.cos(angle) * radius,
                        entityY + 0.1,
                        entityZ + Math.sin(angle) * radius,
                        (RANDOM.nextDouble() - 0.5) * 0.15,
                        RANDOM.nextDouble() * 0.25,
                        (RANDOM.nextDouble() - 0.5) * 0.15);
            }
        }

        // 3. 점점 위로 올라가는 = EMERGE_PARTICLE_SMALL 5개
        if (particleTick % 4 == 0) {
            for (int i = 0; i < 5; i++) {
                level.m_7106_(EMERGE_PARTICLE_SMALL,
                        entityX + (RANDOM.nextDouble() - 0.5) * 0.8,
                        entityY + (emergeProgress * 1.5) + RANDOM.nextDouble() * 0.5,
                        entityZ + (RANDOM.nextDouble() - 0.5) * 0.8,
                        (RANDOM.nextDouble() - 0.5) * 0.05,
                        RANDOM.nextDouble() * 0.08,
                        (RANDOM.nextDouble() - 0.5) * 0.05);
            }
        }
    }

    // ====================== 잔향 유틸 ======================

    private void spawnParticle(ClientLevel level, double x, double y, double z, double scatter) {
        // Jitters each axis by up to ±scatter/2 and adds a slow vertical drift of −0.005.
        level.m_7106_(CORROSION_PARTICLE,
                x + (RANDOM.nextDouble() - 0.5) * scatter,
                y + (RANDOM.nextDouble() - 0.5) * scatter,
                z + (RANDOM.nextDouble() - 0.5) * scatter,
                0.0, -0.005, 0.0);
    }

    /**
     * Drops one motionless corrosion particle within ±0.2 of the current, uninterpolated position,
     * 0.05 above the feet.
     */
    private void spawnFootTrail(Scp106Entity entity, ClientLevel level) {
        level.m_7106_(CORROSION_PARTICLE,
                entity.m_20185_() + (RANDOM.nextDouble() - 0.5) * 0.4,
                entity.m_20186_() + 0.05,
                entity.m_20189_() + (RANDOM.nextDouble() - 0.5) * 0.4,
                0.0, 0.0, 0.0);
    }

    /**
     * Casts to Scp106Entity and returns the same fixed texture as m_5478_; any other GeoAnimatable
     * throws ClassCastException.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return this.m_5478_((Scp106Entity) animatable);
    }
}
