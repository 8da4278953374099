// Stand-in for Minecraft 1.20.1's DefaultRandomPos (net.minecraft.world.entity.ai.util); see README, stubs/.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Random walkable spots near a mob: free feet and head blocks above a solid block, tried up to 10 times. */
public class DefaultRandomPos {
    /** A spot within the horizontal range, or null. */
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return getPosAway(mob, horizontal, vertical, null);
    }

    /** A spot within range that is farther from the given point than the mob now is (any spot if null). */
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        Level level = mob.m_9236_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            int dz = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            if (awayFrom != null) {
                double ax = mob.m_20185_() - awayFrom.f_82479_, az = mob.m_20189_() - awayFrom.f_82481_;
                if (ax * dx + az * dz < 0) { dx = -dx; dz = -dz; }
            }
            BlockPos base = mob.m_20183_();
            for (int dy : new int[]{0, 1, -1}) {
                if (Math.abs(dy) > vertical) continue;
                BlockPos p = new BlockPos(base.m_123341_() + dx, base.m_123342_() + dy, base.m_123343_() + dz);
                if (!walkable(level, p)) continue;
                Vec3 v = new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
                if (awayFrom != null && v.m_82557_(awayFrom) <= mob.m_20238_(awayFrom)) continue;
                return v;
            }
        }
        return null;
    }

    static boolean walkable(Level level, BlockPos p) {
        return level.m_8055_(p.m_7495_()).m_280296_() && !level.m_8055_(p).m_280296_() && !level.m_8055_(p.m_7494_()).m_280296_();
    }
}
