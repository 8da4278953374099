// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import java.util.EnumSet;
import java.util.List;

/** With chance 0.02 per tick, looks at the nearest entity of the class within range for 40-79 ticks. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected final float probability;
    protected Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { this(mob, lookAtType, lookDistance, 0.02F); }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= probability) return false;
        // Unlike vanilla, which looks at the mob's current target whenever it has one, this stub
        // ignores the target and always searches for the nearest matching entity.
        lookAt = null;
        double best = Double.MAX_VALUE;
        List<? extends LivingEntity> found = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(lookDistance), e -> e != mob && e.m_6084_() && !e.m_5833_());
        for (LivingEntity e : found) {
            double d = mob.m_20280_(e);
            if (d < best && d <= lookDistance * lookDistance) { best = d; lookAt = e; }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override public void start() { lookTime = 40 + mob.m_217043_().m_188503_(40); }
    @Override public void stop() { lookAt = null; }

    @Override
    public void m_8037_() {
        if (lookAt == null) return;
        mob.m_21563_().m_24950_(lookAt.m_20185_(), lookAt.getEyeY(), lookAt.m_20189_(), 10.0F, 40.0F);
        lookTime--;
    }
}
