// Stand-in for Minecraft 1.20.1's StructureManager (net.minecraft.world.level): the structure starts recorded in a level; see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /** Host side: records a generated start. */
    public void addStart(StructureStart start) { starts.add(start); }

    /** Host side: the recorded starts, in generation order. */
    public List<StructureStart> starts() { return starts; }

    /**
     * getAllStructuresAt: the structures referenced by the chunk holding pos (those whose box reaches
     * into that chunk), each with the packed chunk positions of its starts.
     */
    public Map<Structure, Set<Long>> m_220522_(BlockPos pos) {
        int cx = pos.m_123341_() >> 4, cz = pos.m_123343_() >> 4;
        Map<Structure, Set<Long>> out = new LinkedHashMap<>();
        for (StructureStart start : starts) {
            BoundingBox b = start.getBoundingBox();
            if (cx < b.minX() >> 4 || cx > b.maxX() >> 4 || cz < b.minZ() >> 4 || cz > b.maxZ() >> 4) continue;
            ChunkPos c = start.getChunkPos();
            out.computeIfAbsent(start.getStructure(), s -> new HashSet<>()).add(((long) c.f_45579_ << 32) | (c.f_45578_ & 0xffffffffL));
        }
        return out;
    }
}
