// Stand-in for Minecraft 1.20.1's FluidState (net.minecraft.world.level.material); see README, stubs/.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** A fluid in a block space (the stand-in has no flowing levels: a source or nothing). */
public class FluidState {
    private final Fluid type;

    FluidState(Fluid type) { this.type = type; }

    public Fluid m_76152_() { return type; }

    public boolean m_76178_() { return type.isEmpty(); }

    public boolean m_205070_(TagKey<Fluid> tag) { return type.isIn(tag); }
}
