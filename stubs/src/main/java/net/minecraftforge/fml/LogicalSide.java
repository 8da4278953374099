// Stand-in for Forge 1.20.1's LogicalSide (net.minecraftforge.fml); see README, stubs/.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}
