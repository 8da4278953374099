// Stand-in for Minecraft 1.20.1's RandomState (net.minecraft.world.level.levelgen); see README, stubs/.
package net.minecraft.world.level.levelgen;

/** The noise state of a chunk generator; the stand-in generates no terrain, so it holds nothing. */
public final class RandomState {
}
