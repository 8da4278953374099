// Stand-in for Minecraft 1.20.1's BlockGetter (net.minecraft.world.level): block reads and ray clipping; see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    /** getFluidState: the fluid the block state holds. */
    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * clip: walks the blocks the ray from ctx's start to its end passes through, in order, and
     * returns the first hit on a box of the shape ctx selects (collision, outline or visual), or a
     * MISS at the end point.
     */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.m_45702_(), b = ctx.m_45693_();
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        int x = (int) Math.floor(a.f_82479_), y = (int) Math.floor(a.f_82480_), z = (int) Math.floor(a.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy,
                tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - a.f_82479_ : a.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - a.f_82480_ : a.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - a.f_82481_ : a.f_82481_ - z);
        // The walk gives up after 100000 blocks and returns a miss, whereas vanilla's traversal
        // has no such cap.
        for (int steps = 0; steps < 100000; steps++) {
            BlockHitResult hit = clipBlock(ctx, new BlockPos(x, y, z), a, dx, dy, dz);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
            else if (ty <= tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        Direction back = nearestDirection(-dx, -dy, -dz);
        return BlockHitResult.m_82426_(b, back, BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_));
    }

    /** The earliest hit of the ray a + t*(dx,dy,dz), t in [0,1], on the boxes of the block at pos. */
    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 a, double dx, double dy, double dz) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return null;
        // Only the block shape is tested and the context's fluid mode is never read, so, unlike
        // vanilla, a ray asking for fluids still passes through them.
        VoxelShape shape = ctx.m_45694_(state, this, pos);
        double[] best = {Double.MAX_VALUE, 0};
        int px = pos.m_123341_(), py = pos.m_123342_(), pz = pos.m_123343_();
        shape.m_83286_((x1, y1, z1, x2, y2, z2) -> {
            double[] o = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {dx, dy, dz};
            double[] lo = {px + x1, py + y1, pz + z1}, hi = {px + x2, py + y2, pz + z2};
            double tmin = 0, tmax = 1; int axis = -1;
            for (int i = 0; i < 3; i++) {
                if (d[i] == 0) { if (o[i] < lo[i] || o[i] > hi[i]) return; continue; }
                double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
                if (t1 > t2) { double s = t1; t1 = t2; t2 = s; }
                if (t1 > tmin) { tmin = t1; axis = i; }
                tmax = Math.min(tmax, t2);
                if (tmin > tmax) return;
            }
            if (tmin < best[0]) { best[0] = tmin; best[1] = axis; }
        });
        if (best[0] == Double.MAX_VALUE) return null;
        double t = best[0]; int axis = (int) best[1];
        Vec3 at = new Vec3(a.f_82479_ + dx * t, a.f_82480_ + dy * t, a.f_82481_ + dz * t);
        if (axis < 0) return new BlockHitResult(at, nearestDirection(-dx, -dy, -dz), pos, true);
        Direction face = axis == 0 ? (dx > 0 ? Direction.WEST : Direction.EAST)
                : axis == 1 ? (dy > 0 ? Direction.DOWN : Direction.UP) : (dz > 0 ? Direction.NORTH : Direction.SOUTH);
        return new BlockHitResult(at, face, pos, false);
    }

    private static Direction nearestDirection(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
