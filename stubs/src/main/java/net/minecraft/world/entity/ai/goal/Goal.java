// Stand-in for Minecraft 1.20.1's Goal (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One AI behaviour; its GoalSelector starts, ticks and stops it. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET;
    }

    /** canUse */
    public abstract boolean m_8036_();
    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }
    public void start() {}
    public void stop() {}
    /** tick */
    public void m_8037_() {}
    /** A higher-priority goal needing the same flag may stop it. */
    public boolean isInterruptable() { return true; }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }
    public EnumSet<Flag> getFlags() { return flags; }
}
