// Stand-in for Minecraft 1.20.1's RandomLookAroundGoal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import java.util.EnumSet;

/** With chance 0.02 per tick, looks in a random direction for 20-39 ticks. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX, relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }
    @Override public boolean m_8045_() { return lookTime >= 0; }

    @Override
    public void start() {
        double angle = Math.PI * 2 * mob.m_217043_().m_188500_();
        relX = Math.cos(angle);
        relZ = Math.sin(angle);
        lookTime = 20 + mob.m_217043_().m_188503_(20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
        mob.m_21563_().m_24950_(mob.m_20185_() + relX, mob.getEyeY(), mob.m_20189_() + relZ, 10.0F, 40.0F);
    }
}
