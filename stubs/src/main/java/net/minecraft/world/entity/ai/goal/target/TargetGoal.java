// Stand-in for Minecraft 1.20.1's TargetGoal (net.minecraft.world.entity.ai.goal.target); see README, stubs/.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Keeps the mob's target while it is alive, within follow range and (if mustSee) seen within 60 ticks. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.f_22277_); }

    protected boolean canAttack(LivingEntity target) {
        if (target == null || target == mob || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
        return !mustSee || mob.m_142582_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        if (target == null || !target.m_6084_()) return false;
        // Vanilla also drops a target on the mob's own team; this stub has no team check.
        if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
        double range = getFollowDistance();
        if (mob.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (mob.m_142582_(target)) unseenTicks = 0;
            else if (++unseenTicks > 60) return false;
        }
        mob.m_6710_(target);
        return true;
    }

    @Override public void start() { unseenTicks = 0; }

    @Override
    public void stop() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
