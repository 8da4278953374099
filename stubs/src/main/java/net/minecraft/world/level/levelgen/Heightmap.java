// Stand-in for Minecraft 1.20.1's Heightmap (net.minecraft.world.level.levelgen); the stand-in reads the highest non-air block for every type; see README, stubs/.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;
    }
}
