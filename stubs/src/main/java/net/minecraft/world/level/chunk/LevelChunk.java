// Stand-in for Minecraft 1.20.1's LevelChunk (net.minecraft.world.level.chunk); see README, stubs/.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import java.util.LinkedHashMap;
import java.util.Map;

/** A 16x16 column view of its level's storage. */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    /** getBlockEntities: the block entities inside this chunk, by position. */
    public Map<BlockPos, BlockEntity> m_62954_() {
        Map<BlockPos, BlockEntity> out = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, BlockEntity> e : level.blockEntities().entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() >> 4 == chunkPos.f_45578_ && p.m_123343_() >> 4 == chunkPos.f_45579_) out.put(p, e.getValue());
        }
        return out;
    }
}
