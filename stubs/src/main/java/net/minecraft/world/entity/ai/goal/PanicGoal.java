// Stand-in for Minecraft 1.20.1's PanicGoal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import java.util.EnumSet;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;

/** After being hurt by a mob (the last 100 ticks), runs to a random spot at the given speed. */
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private Vec3 pos;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.getLastHurtByMob() == null) return false;
        pos = DefaultRandomPos.getPos(mob, 5, 4);
        return pos != null;
    }

    @Override public void start() { mob.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_, pos.f_82481_, speedModifier); }
    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }
}
