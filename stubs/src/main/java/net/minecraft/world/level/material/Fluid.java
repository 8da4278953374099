// Stand-in for Minecraft 1.20.1's Fluid (net.minecraft.world.level.material); see README, stubs/.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;

/** A fluid type (empty or water in the stand-in). */
public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { return defaultState; }

    /** Ticks between fluid updates. */
    public int m_6718_(LevelReader level) { return 5; }

    /** Host side: whether this fluid is in the fluid tag. */
    public boolean isIn(TagKey<Fluid> tag) { return false; }

    public boolean isEmpty() { return false; }
}
