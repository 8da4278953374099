// Stand-in for Minecraft 1.20.1's Abilities (net.minecraft.world.entity.player); see README, stubs/.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative building (no item use-up). */
    public boolean f_35937_;
    public boolean invulnerable;
    public boolean mayfly;
    public boolean flying;
    public boolean mayBuild = true;
}
