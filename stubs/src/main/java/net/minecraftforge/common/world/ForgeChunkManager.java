// Stand-in for Forge 1.20.1's ForgeChunkManager (net.minecraftforge.common.world); see README, stubs/.
package net.minecraftforge.common.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ForgeChunkManager {
    /** The tickets each level holds: chunk -> owners ("modId/entity UUID/ticking"). */
    private static final Map<ServerLevel, Map<ChunkPos, Set<String>>> TICKETS = new HashMap<>();

    /** forceChunk with an entity owner: adds or removes the mod's ticket on the chunk; true if it changed. */
    public static boolean forceChunk(ServerLevel level, String modId, Entity owner, int chunkX, int chunkZ,
                                     boolean add, boolean ticking) {
        Map<ChunkPos, Set<String>> byChunk = TICKETS.computeIfAbsent(level, l -> new LinkedHashMap<>());
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        String ticket = modId + "/" + owner.m_20148_() + "/" + ticking;
        if (add) return byChunk.computeIfAbsent(pos, p -> new LinkedHashSet<>()).add(ticket);
        Set<String> owners = byChunk.get(pos);
        if (owners == null || !owners.remove(ticket)) return false;
        if (owners.isEmpty()) byChunk.remove(pos);
        return true;
    }

    /** Host side: the chunks of the level that hold at least one mod ticket. */
    public static Set<ChunkPos> forcedChunks(ServerLevel level) {
        return TICKETS.getOrDefault(level, Map.of()).keySet();
    }
}
