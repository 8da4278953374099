// Stand-in for Minecraft 1.20.1's TooltipFlag (net.minecraft.world.item); see README, stubs/.
package net.minecraft.world.item;

public interface TooltipFlag {
    // host side
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
