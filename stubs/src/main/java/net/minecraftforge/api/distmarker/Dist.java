// Stand-in for Forge 1.20.1's Dist (net.minecraftforge.api.distmarker); see README, stubs/.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
