// Stand-in for Minecraft 1.20.1's ClientLevel (net.minecraft.client.multiplayer); see README, stubs/.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.chunk.ChunkSource;

/**
 * The client's view of a dimension: it shares the server level's blocks, block entities and
 * entities (the same objects); server players are replaced by the client's own players (the
 * LocalPlayer), kept here.
 */
public class ClientLevel extends Level {
    private final List<Entity> clientEntities = new ArrayList<>();
    private final ChunkSource chunkSource = new ChunkSource(this);

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel);
    }

    /** getServer: a client level has none. */
    @Override public MinecraftServer m_7654_() { return null; }

    @Override public ChunkSource m_7726_() { return chunkSource; }

    @Override
    protected List<Entity> entities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : super.entities()) if (!(e instanceof ServerPlayer)) out.add(e);
        out.addAll(clientEntities);
        return out;
    }

    /** Host side: a client-only entity (the LocalPlayer) joins this level; EntityJoinLevelEvent is posted. */
    public void addClientEntity(Entity entity) {
        if (clientEntities.contains(entity)) return;
        if (!MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) clientEntities.add(entity);
    }

    /** Host side: a client-only entity leaves. */
    public void removeClientEntity(Entity entity) { clientEntities.remove(entity); }
}
