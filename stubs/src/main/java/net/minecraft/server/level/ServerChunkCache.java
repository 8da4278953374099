// Stand-in for Minecraft 1.20.1's ServerChunkCache (net.minecraft.server.level); see README, stubs/.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.chunk.ChunkSource;

/** The server level's chunks, all loaded; region tickets are kept until their type's timeout passes. */
public class ServerChunkCache extends ChunkSource {
    /** A region ticket held on a chunk. */
    public record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value, long expires) {}

    private final List<Ticket> tickets = new ArrayList<>();
    private long time;

    public ServerChunkCache(ServerLevel level) { super(level); }

    /** addRegionTicket */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.add(new Ticket(type, pos, distance, value, type.timeout() > 0 ? time + type.timeout() : Long.MAX_VALUE));
    }

    /** Host side: the tickets currently held. */
    public List<Ticket> tickets() { return tickets; }

    void tick() {
        time++;
        tickets.removeIf(t -> t.expires <= time);
    }
}
