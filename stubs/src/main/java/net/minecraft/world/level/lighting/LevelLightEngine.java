// Stand-in for Minecraft 1.20.1's LevelLightEngine (net.minecraft.world.level.lighting); see README, stubs/.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

/** The stand-in computes no light. */
public class LevelLightEngine {
    /** checkBlock: nothing to recompute. */
    public void m_7174_(BlockPos pos) {}
}
