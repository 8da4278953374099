// Stand-in for Minecraft 1.20.1's SectionPos (net.minecraft.core); see README, stubs/.
package net.minecraft.core;

/** A 16x16x16 section, in section coordinates. */
public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) { super(x, y, z); }

    /** of: the section holding the block. */
    public static SectionPos m_123199_(BlockPos p) {
        return new SectionPos(p.m_123341_() >> 4, p.m_123342_() >> 4, p.m_123343_() >> 4);
    }

    public int m_123170_() { return m_123341_(); }

    public int m_123222_() { return m_123343_(); }
}
