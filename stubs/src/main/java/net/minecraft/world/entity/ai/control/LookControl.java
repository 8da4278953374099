// Stand-in for Minecraft 1.20.1's LookControl (net.minecraft.world.entity.ai.control); see README, stubs/.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Turns the mob's head (and yaw/pitch) toward a wanted point, a limited number of degrees per tick. */
public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private float yMaxRotSpeed, xMaxRotAngle;
    private int lookAtCooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    /** setLookAt(x, y, z, max yaw step, max pitch step) */
    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) {
        wantedX = x; wantedY = y; wantedZ = z;
        yMaxRotSpeed = deltaYaw;
        xMaxRotAngle = deltaPitch;
        lookAtCooldown = 2;
    }

    public void tick() {
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1.0E-5) {
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            mob.m_5616_(Mob.rotlerp(mob.getYHeadRot(), yaw, yMaxRotSpeed));
        }
        mob.m_146926_(Mob.rotlerp(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), xMaxRotAngle));
    }
}
