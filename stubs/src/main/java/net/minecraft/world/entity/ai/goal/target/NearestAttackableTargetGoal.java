// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal (net.minecraft.world.entity.ai.goal.target); see README, stubs/.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import java.util.EnumSet;
import java.util.function.Predicate;

/** About once in 10 ticks, picks the nearest attackable entity of the class within follow range as target. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final Predicate<LivingEntity> selector;
    private final int randomInterval = 10;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, mustSee, null); }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        double range = getFollowDistance();
        target = null;
        double best = Double.MAX_VALUE;
        // Vanilla searches a box widened by only 4 blocks vertically; this stub widens it by the
        // full follow range on every axis, so targets far above or below can be picked.
        for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range), e -> true)) {
            double d = mob.m_20280_(e);
            if (d <= range * range && d < best && (selector == null || selector.test(e)) && canAttack(e)) { best = d; target = e; }
        }
        return target != null;
    }

    @Override
    public void start() {
        mob.m_6710_(target);
        targetMob = target;
        super.start();
    }
}
