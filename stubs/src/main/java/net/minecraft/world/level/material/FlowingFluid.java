// Stand-in for Minecraft 1.20.1's FlowingFluid (net.minecraft.world.level.material); see README, stubs/.
package net.minecraft.world.level.material;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import java.util.*;

/** A fluid with source and flowing forms. */
public abstract class FlowingFluid extends Fluid {
    /** The source state (the stand-in does not tell falling sources apart). */
    public FluidState m_76068_(boolean falling) { return m_76145_(); }
}
