// Stand-in for Minecraft 1.20.1's PathNavigation (net.minecraft.world.entity.ai.navigation); see README, stubs/.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Walks straight toward a target point (or entity): each tick the mob's horizontal motion is set toward it
 * at movement speed attribute x speed modifier blocks per tick, and it jumps when blocked on the ground.
 * Done when within 0.5 blocks horizontally.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speed;
        return true;
    }

    /** moveTo(entity, speed): follows the entity's current position. */
    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity.m_20182_();
        this.targetEntity = entity;
        this.speedModifier = speed;
        return true;
    }

    /** isDone */
    public boolean m_26571_() { return target == null; }

    /** stop */
    public void m_26573_() {
        if (target != null) {
            Vec3 m = mob.m_20184_();
            mob.m_20334_(0, m.f_82480_, 0);
        }
        target = null;
        targetEntity = null;
    }

    public void setSpeedModifier(double speed) { this.speedModifier = speed; }

    /** tick */
    public void m_7638_() {
        if (target == null) return;
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) { m_26573_(); return; }
            target = targetEntity.m_20182_();
        }
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5) { m_26573_(); return; }
        double step = Math.min(dist, mob.getAttributeValue(Attributes.f_22279_) * speedModifier);
        Vec3 m = mob.m_20184_();
        double vy = m.f_82480_;
        if (mob.f_19862_ && mob.m_20096_()) vy = 0.42;
        mob.m_20334_(dx / dist * step, vy, dz / dist * step);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146922_(Mob.rotlerp(mob.m_146908_(), yaw, 90.0F));
        mob.m_5618_(mob.m_146908_());
    }
}
