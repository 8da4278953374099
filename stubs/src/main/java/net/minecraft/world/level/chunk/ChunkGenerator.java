// Stand-in for Minecraft 1.20.1's ChunkGenerator (net.minecraft.world.level.chunk); see README, stubs/.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.RandomState;

/** The stand-in generates no terrain: heights are read from the blocks the level holds. */
public class ChunkGenerator {
    private final Level level;

    public ChunkGenerator(Level level) { this.level = level; }

    /** getBaseHeight: one above the column's highest non-air block. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor heights, RandomState random) {
        return level.m_6924_(type, x, z);
    }

    /** getFirstOccupiedHeight: the y of the column's highest non-air block. */
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor heights, RandomState random) {
        return m_214096_(x, z, type, heights, random) - 1;
    }
}
