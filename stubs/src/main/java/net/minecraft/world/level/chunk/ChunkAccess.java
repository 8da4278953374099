// Stand-in for Minecraft 1.20.1's ChunkAccess (net.minecraft.world.level.chunk); see README, stubs/.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess {
    protected final ChunkPos chunkPos;
    private boolean unsaved;

    protected ChunkAccess(ChunkPos pos) { this.chunkPos = pos; }

    /** getPos */
    public ChunkPos m_7697_() { return chunkPos; }

    /** setUnsaved */
    public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
}
