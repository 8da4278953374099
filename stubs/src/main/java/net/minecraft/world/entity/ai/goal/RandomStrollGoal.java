// Stand-in for Minecraft 1.20.1's RandomStrollGoal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import java.util.EnumSet;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;

/** About once in 120 ticks, walks to a random walkable spot within 10 blocks. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private final int interval;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) { this(mob, speedModifier, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Vanilla also refuses while the mob's no-action time is 100 or more, and can be forced to
        // trigger; this stub checks only being ridden and the random roll.
        if (mob.m_20160_() || mob.m_217043_().m_188503_(interval) != 0) return false;
        wanted = DefaultRandomPos.getPos(mob, 10, 7);
        return wanted != null;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_() && !mob.m_20160_(); }
    @Override public void start() { mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier); }
    @Override public void stop() { mob.m_21573_().m_26573_(); }
}
