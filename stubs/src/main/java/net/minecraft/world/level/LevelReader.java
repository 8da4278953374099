// Stand-in for Minecraft 1.20.1's LevelReader (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** hasChunkAt: every chunk inside the build height is loaded in the stand-in. */
    default boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
    }

    /** getHeight: one above the highest non-air block of the column, or the minimum build height. */
    default int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }

    /** noCollision: no block collision box of the area overlaps box. */
    default boolean m_45756_(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_) - 1, y1 = (int) Math.floor(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos pos = new BlockPos(x, y, z);
            int bx = x, by = y, bz = z;
            BlockState state = m_8055_(pos);
            if (state.m_60795_()) continue;
            boolean[] hit = {false};
            ClipContext.collisionShape(state, this, pos, entity).m_83286_((a, b, c, d, e, f) -> {
                if (bx + a < box.f_82291_ && bx + d > box.f_82288_ && by + b < box.f_82292_ && by + e > box.f_82289_
                        && bz + c < box.f_82293_ && bz + f > box.f_82290_) hit[0] = true;
            });
            if (hit[0]) return false;
        }
        return true;
    }
}
