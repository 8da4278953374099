// Stand-in for Minecraft 1.20.1's DoubleBlockHalf (net.minecraft.world.level.block.state.properties); see README, stubs/.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override
    public String toString() { return name().toLowerCase(java.util.Locale.ROOT); }
}
