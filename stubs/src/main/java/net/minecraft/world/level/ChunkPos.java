// Stand-in for Minecraft 1.20.1's ChunkPos (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    public ChunkPos(BlockPos p) { this(p.m_123341_() >> 4, p.m_123343_() >> 4); }

    /** getMiddleBlockX */
    public int m_151390_() { return (f_45578_ << 4) + 7; }

    /** getMiddleBlockZ */
    public int m_151393_() { return (f_45579_ << 4) + 7; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }

    /**
     * Vanilla hashes differently, so hash-ordered iteration can differ, though equality matches.
     */
    @Override public int hashCode() { return 31 * f_45578_ + f_45579_; }

    @Override public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
