// Stand-in for Minecraft 1.20.1's ServerLevel (net.minecraft.server.level); see README, stubs/.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.MappedRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final StructureManager structureManager = new StructureManager();
    private final ChunkGenerator generator = new ChunkGenerator(this);
    private final Set<ChunkPos> forcedChunks = new LinkedHashSet<>();

    /** A dimension of the server: the nether spans y 0 to 255, the others -64 to 319. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, dimension == Level.f_46429_ ? 0 : -64, dimension == Level.f_46429_ ? 256 : 320);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public ServerChunkCache m_7726_() { return chunkSource; }
    @Override public ServerLevel m_6018_() { return this; }

    /** structureManager: the structure starts generated in this level. */
    public StructureManager m_215010_() { return structureManager; }

    /** getStructureManager: the server's structure templates. */
    public StructureTemplateManager m_215082_() { return server.m_236738_(); }

    /** playSound at a block: at its centre. */
    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * playSound: sent to every player of this level within 16 blocks (times the volume when louder) except the
     * one given; the local client plays it once.
     */
    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        double range = 16.0 * Math.max(1.0F, volume);
        for (ServerPlayer p : m_6907_()) {
            if (p == except || mc.f_91074_ == null || !p.m_20148_().equals(mc.f_91074_.m_20148_())) continue;
            if (p.m_20275_(x, y, z) <= range * range) mc.m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
        }
    }

    /** getEntity by UUID */
    public Entity m_8791_(UUID id) { return entityByUuid(id); }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    /**
     * addFreshEntity: posts EntityJoinLevelEvent (cancelled: not added) and stores the entity; an
     * entity still stored in another level of the server (a change of dimension) is taken out of it.
     */
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities().contains(entity)) return false;
        for (Entity e : entities()) if (e.m_20148_().equals(entity.m_20148_())) return false;
        for (ServerLevel other : server.m_129785_()) if (other != this) other.removeEntity(entity);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return storeEntity(entity);
    }

    /** setChunkForced: keeps the chunk in the forced set (or takes it out); true if the set changed. */
    public boolean m_8602_(int x, int z, boolean forced) {
        ChunkPos pos = new ChunkPos(x, z);
        return forced ? forcedChunks.add(pos) : forcedChunks.remove(pos);
    }

    /** getForcedChunks (host view: chunk positions) */
    public Set<ChunkPos> forcedChunks() { return Collections.unmodifiableSet(forcedChunks); }

    /** sendParticles: nothing is drawn; no player is sent anything. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return 0;
    }

    @Override
    public void tick() {
        super.tick();
        chunkSource.tick();
    }

    /**
     * Host side: generates the structure registered under id at chunk. A structure not yet in the
     * structure registry is read from the mod's data, data/NAMESPACE/worldgen/structure/PATH.json:
     * its "type" names the structure type whose codec builds it (the stand-in reads no other
     * setting), and it is registered under id. Null when there is no such structure.
     */
    public StructureStart generateStructure(ResourceLocation id, ChunkPos chunk) {
        MappedRegistry<Structure> structures = MappedRegistry.of(Registries.f_256944_);
        Structure structure = structures.m_7745_(id);
        if (structure == null) {
            InputStream in = ServerLevel.class.getClassLoader().getResourceAsStream(
                    "data/" + id.m_135827_() + "/worldgen/structure/" + id.m_135815_() + ".json");
            if (in == null) return null;
            StructureType<?> type;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                type = MappedRegistry.of(Registries.f_256938_).m_7745_(ResourceLocation.parse(
                        JsonParser.parseReader(reader).getAsJsonObject().get("type").getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (type == null || !(type.codec() instanceof Structure.SettingsCodec<?> codec)) return null;
            structure = structures.register(id, codec.create(new Structure.StructureSettings()));
        }
        return generateStructure(structure, chunk);
    }

    /**
     * Host side: what world generation does for a structure at a chunk. findGenerationPoint
     * (m_214086_) gives the stub, its pieces are built, the start is recorded in the structure
     * manager, then its pieces are post-processed (placed) chunk by chunk over the start's box.
     * Returns the start, or null when the structure does not generate there.
     */
    public StructureStart generateStructure(Structure structure, ChunkPos chunk) {
        long seed = chunk.f_45578_ * 341873128712L + chunk.f_45579_ * 132897987541L;
        Structure.GenerationContext ctx = new Structure.GenerationContext(generator, new RandomState(), m_215082_(),
                RandomSource.m_216335_(seed), chunk, this);
        StructureStart start = structure.generate(ctx);
        if (start == null) return null;
        structureManager.addStart(start);
        BoundingBox box = start.getBoundingBox();
        for (int cx = box.minX() >> 4; cx <= box.maxX() >> 4; cx++) {
            for (int cz = box.minZ() >> 4; cz <= box.maxZ() >> 4; cz++) {
                BoundingBox chunkBox = new BoundingBox(cx << 4, m_141937_(), cz << 4, (cx << 4) + 15, m_151558_() - 1, (cz << 4) + 15);
                start.placeInChunk(this, structureManager, generator, RandomSource.m_216335_(seed + cx * 31L + cz),
                        chunkBox, new ChunkPos(cx, cz));
            }
        }
        return start;
    }
}
