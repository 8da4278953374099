// Stand-in for Minecraft 1.20.1's AvoidEntityGoal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;

/**
 * When an entity of the class (passing both predicates; players not creative or spectator) is within maxDist,
 * runs to a spot farther from it: walk speed, sprint speed within 7 blocks.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    protected final float maxDist;
    private final double walkSpeedModifier, sprintSpeedModifier;
    private final Predicate<LivingEntity> avoidPredicate, predicateOnAvoidEntity;
    protected T toAvoid;
    private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, e -> !(e instanceof Player p) || !p.m_7500_() && !p.m_5833_());
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist,
                           double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.avoidPredicate = avoidPredicate;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = null;
        double best = Double.MAX_VALUE;
        // The search box grows by maxDist on every axis and no line of sight is required, whereas
        // Minecraft's goal grows it by only 3 blocks vertically and picks the nearest entity
        // through combat targeting conditions that check sight.
        for (T e : mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDist), e -> e != mob && e.m_6084_())) {
            double d = mob.m_20280_(e);
            if (d <= maxDist * maxDist && d < best && avoidPredicate.test(e) && predicateOnAvoidEntity.test(e)) { best = d; toAvoid = e; }
        }
        if (toAvoid == null) return false;
        // Any spot found is accepted here, whereas Minecraft's goal also rejects a spot nearer to
        // the threat than the mob is and requires a path to it.
        fleeTo = DefaultRandomPos.getPosAway(mob, 16, 7, toAvoid.m_20182_());
        return fleeTo != null;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }
    @Override public void start() { mob.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, walkSpeedModifier); }
    @Override public void stop() { toAvoid = null; }

    @Override
    public void m_8037_() {
        if (toAvoid != null) mob.m_21573_().setSpeedModifier(mob.m_20280_(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
    }
}
