// Stand-in for Minecraft 1.20.1's ChunkSource (net.minecraft.world.level.chunk); see README, stubs/.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.lighting.LevelLightEngine;

/** A level's chunks: every chunk is loaded in the stand-in. */
public class ChunkSource {
    protected final Level level;
    private final LevelLightEngine light = new LevelLightEngine();

    public ChunkSource(Level level) { this.level = level; }

    /** getChunkNow */
    public LevelChunk m_7131_(int x, int z) { return level.m_6325_(x, z); }

    /** getLightEngine */
    public LevelLightEngine m_7827_() { return light; }
}
