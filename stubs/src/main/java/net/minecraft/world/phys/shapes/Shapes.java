// Stand-in for Minecraft 1.20.1's Shapes (net.minecraft.world.phys.shapes); see README, stubs/.
package net.minecraft.world.phys.shapes;

import java.util.*;

/** Makes and combines VoxelShapes. */
public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.<double[]>of(new double[]{0, 0, 0, 1, 1, 1}));

    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape m_83144_() { return BLOCK; }

    /** A box; a box thinner than 1e-7 on any axis is empty. */
    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (maxX - minX < 1.0E-7 || maxY - minY < 1.0E-7 || maxZ - minZ < 1.0E-7) return EMPTY;
        if (minX == 0 && minY == 0 && minZ == 0 && maxX == 1 && maxY == 1 && maxZ == 1) return BLOCK;
        return new VoxelShape(List.<double[]>of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return m_83113_(a, b, BooleanOp.f_82695_); }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape r = first;
        for (VoxelShape s : others) r = m_83110_(r, s);
        return r;
    }

    /** Combines two shapes; the stand-in shapes are box lists, so OR (the union) is the operation supported. */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op != BooleanOp.f_82695_) throw new UnsupportedOperationException("Only BooleanOp.OR is supported");
        if (a.m_83281_()) return b;
        if (b.m_83281_()) return a;
        List<double[]> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        return new VoxelShape(all);
    }

    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
