// Stand-in for Minecraft 1.20.1's LevelHeightAccessor (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    /** getMaxBuildHeight: one above the highest y that can hold a block. */
    default int m_151558_() { return 320; }

    /** getMinBuildHeight */
    default int m_141937_() { return -64; }
}
