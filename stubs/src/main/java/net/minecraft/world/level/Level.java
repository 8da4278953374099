// Stand-in for Minecraft 1.20.1's Level (net.minecraft.world.level): blocks, block entities, entities and ticks kept in maps; see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.chunk.ChunkSource;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    /** The game rule randomTickSpeed at its default: random ticks per section each tick. */
    private static final int RANDOM_TICK_SPEED = 3;
    private static final Direction[] SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    /** isClientSide */
    public final boolean f_46443_;
    protected final ResourceKey<Level> dimension;
    private final Store store;
    private final RandomSource random = RandomSource.m_216327_();

    /** What one dimension holds; a client level shares the store of its server level. */
    private static final class Store {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        final List<Entity> entities = new ArrayList<>();
        final List<ScheduledTick> ticks = new ArrayList<>();
        final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
        final int minY, maxY;
        long gameTime;
        Level server;

        Store(int minY, int maxY) { this.minY = minY; this.maxY = maxY; }
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    /** A level with its own storage (a server level), between minY and maxY. */
    protected Level(ResourceKey<Level> dimension, int minY, int maxY) {
        this.dimension = dimension;
        this.f_46443_ = false;
        this.store = new Store(minY, maxY);
        store.server = this;
    }

    /** A client level sharing the storage of its server level. */
    protected Level(Level server) {
        this.dimension = server.dimension;
        this.f_46443_ = true;
        this.store = server.store;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override public boolean m_5776_() { return f_46443_; }
    @Override public int m_151558_() { return store.maxY; }
    @Override public int m_141937_() { return store.minY; }
    @Override public RandomSource m_213780_() { return random; }

    /** getGameTime */
    public long m_46467_() { return store.gameTime; }

    /** registryAccess: the registry stores every level shares. */
    public RegistryAccess m_9598_() { return RegistryAccess.HOST; }

    /** getChunkSource */
    public abstract ChunkSource m_7726_();

    /** getChunkAt */
    public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /** getChunk: the chunk view at chunk coordinates x, z. */
    public LevelChunk m_6325_(int x, int z) {
        return store.chunks.computeIfAbsent(new ChunkPos(x, z), p -> new LevelChunk(store.server, p));
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = store.blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return store.blockEntities.get(pos); }

    /** Every block entity of the level by position (host side, for chunk views). */
    public Map<BlockPos, BlockEntity> blockEntities() { return store.blockEntities; }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return m_6933_(pos, state, flags, 512); }

    /**
     * setBlock with a budget for neighbour shape updates: stores the state, runs the old block's
     * onRemove, swaps block entities, runs the new block's onPlace, then notifies neighbours (flag 1)
     * and updates their shapes (unless flag 16).
     */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursion) {
        if (!m_46749_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        Block oldBlock = old.m_60734_(), newBlock = state.m_60734_();
        boolean moving = (flags & 64) != 0;
        if (state.m_60795_()) store.blocks.remove(pos); else store.blocks.put(pos, state);
        if (!f_46443_) oldBlock.m_6810_(old, this, pos, state, moving);
        if (oldBlock != newBlock) m_46747_(pos);
        if (m_8055_(pos).m_60734_() != newBlock) return false;
        BlockEntity be = store.blockEntities.get(pos);
        if (be != null) be.m_155250_(state);
        else if (newBlock instanceof EntityBlock entityBlock) {
            be = entityBlock.m_142194_(pos, state);
            if (be != null) m_151523_(be);
        }
        if (!f_46443_) newBlock.m_6807_(state, this, pos, old, moving);
        if (m_8055_(pos) != state) return true;
        if ((flags & 1) != 0) m_6289_(pos, oldBlock);
        if ((flags & 16) == 0 && recursion > 0) {
            for (Direction d : SHAPE_ORDER) {
                updateShape(pos.m_121945_(d), d.m_122424_(), state, pos, flags & ~34, recursion - 1);
            }
        }
        return true;
    }

    /** A neighbour's shape update (Block.updateShape m_7417_): air means it breaks, another state is set. */
    private void updateShape(BlockPos pos, Direction from, BlockState neighbour, BlockPos neighbourPos, int flags, int recursion) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return;
        BlockState updated = state.m_60734_().m_7417_(state, from, neighbour, this, pos, neighbourPos);
        if (updated == state) return;
        if (updated.m_60795_()) { if (!f_46443_) destroyBlock(pos, (flags & 32) == 0, recursion); }
        else m_6933_(pos, updated, flags & ~32, recursion);
    }

    /** setBlockEntity: places the block entity at its position in this level. */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = store.blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(store.server);
        be.onLoad();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = store.blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, 512); }

    private boolean destroyBlock(BlockPos pos, boolean drop, int recursion) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49881_(state, this, pos, m_7702_(pos), null, ItemStack.f_41583_);
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursion);
    }

    @Override
    public void m_6289_(BlockPos pos, Block block) { m_46672_(pos, block); }

    /** A neighbour update under way: the six steps left, around from, caused by block. */
    private record NeighbourUpdate(BlockPos from, Block block, java.util.Iterator<Direction> steps) {}
    private final java.util.ArrayDeque<NeighbourUpdate> neighbourStack = new java.util.ArrayDeque<>();
    private final List<NeighbourUpdate> neighbourAdded = new ArrayList<>();
    private boolean updatingNeighbours;

    /**
     * updateNeighborsAt: neighborChanged (m_6861_) on the six neighbours. As the game's collecting
     * neighbour updater, one asked for during another update does not recurse: it runs after the
     * current step, before the remaining steps of the update that caused it.
     */
    public void m_46672_(BlockPos pos, Block block) {
        if (f_46443_) return;
        neighbourAdded.add(new NeighbourUpdate(pos, block, java.util.Arrays.asList(UPDATE_ORDER).iterator()));
        if (updatingNeighbours) return;
        updatingNeighbours = true;
        try {
            while (!neighbourStack.isEmpty() || !neighbourAdded.isEmpty()) {
                for (int i = neighbourAdded.size() - 1; i >= 0; i--) neighbourStack.push(neighbourAdded.get(i));
                neighbourAdded.clear();
                NeighbourUpdate top = neighbourStack.peek();
                while (neighbourAdded.isEmpty()) {
                    if (!top.steps().hasNext()) { neighbourStack.pop(); break; }
                    BlockPos target = top.from().m_121945_(top.steps().next());
                    BlockState state = m_8055_(target);
                    state.m_60734_().m_6861_(state, this, target, top.block(), top.from(), false);
                }
            }
        } finally {
            updatingNeighbours = false;
            neighbourStack.clear();
            neighbourAdded.clear();
        }
    }

    /** updateNeighbourForOutputSignal: only comparators listen; the stand-in has none. */
    public void m_46717_(BlockPos pos, Block block) {}

    /** sendBlockUpdated: the client level shares this level's storage, so nothing is sent. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    // ---- redstone

    /** The signal the block at pos gives toward dir; a full solid block also passes on strong input. */
    public int getSignal(BlockPos pos, Direction dir) {
        BlockState state = m_8055_(pos);
        int signal = state.m_60734_().m_6378_(state, this, pos, dir);
        if (signal >= 15 || !isConductor(state, pos)) return signal;
        for (Direction d : Direction.values()) {
            BlockPos from = pos.m_121945_(d);
            BlockState s = m_8055_(from);
            signal = Math.max(signal, s.m_60734_().m_6376_(s, this, from, d));
        }
        return signal;
    }

    private boolean isConductor(BlockState state, BlockPos pos) {
        if (state.m_60795_()) return false;
        boolean[] full = {false};
        ClipContext.collisionShape(state, this, pos, null).m_83286_((a, b, c, d, e, f) -> {
            if (a <= 0 && b <= 0 && c <= 0 && d >= 1 && e >= 1 && f >= 1) full[0] = true;
        });
        return full[0];
    }

    /** hasSignal */
    public boolean m_276987_(BlockPos pos, Direction dir) { return getSignal(pos, dir) > 0; }

    /** hasNeighborSignal */
    public boolean m_276867_(BlockPos pos) { return m_277086_(pos) > 0; }

    /** getBestNeighborSignal */
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) best = Math.max(best, getSignal(pos.m_121945_(d), d));
        return best;
    }

    // ---- scheduled ticks and ticking

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        for (ScheduledTick t : store.ticks) if (t.pos.equals(pos) && t.block == block) return;
        store.ticks.add(new ScheduledTick(pos, block, store.gameTime + delay));
    }

    /**
     * One tick of this level. Server: game time, due block ticks, random ticks, entities (players are ticked
     * by the server), block entity tickers. Client: the client-side block entity tickers only.
     */
    public void tick() {
        if (f_46443_) { tickBlockEntities(); return; }
        store.gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        store.ticks.removeIf(t -> t.due <= store.gameTime && due.add(t));
        due.sort((a, b) -> Long.compare(a.due, b.due));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos);
            if (state.m_60734_() == t.block) t.block.m_213897_(state, (ServerLevel) this, t.pos, random);
        }
        tickRandomly();
        for (Entity e : new ArrayList<>(store.entities)) {
            if (e instanceof Player || e.m_213877_()) continue;
            tickEntity(e);
        }
        store.entities.removeIf(Entity::m_213877_);
        tickBlockEntities();
    }

    /**
     * Random ticks: in each 16x16x16 section that holds a block, RANDOM_TICK_SPEED positions picked at
     * random; a state there that ticks randomly (m_6724_) gets its randomTick (m_213898_).
     */
    private void tickRandomly() {
        Set<BlockPos> sections = new HashSet<>();
        for (BlockPos p : store.blocks.keySet())
            sections.add(new BlockPos(p.m_123341_() & ~15, p.m_123342_() & ~15, p.m_123343_() & ~15));
        for (BlockPos section : sections) {
            for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                BlockPos pos = section.m_7918_(random.m_188503_(16), random.m_188503_(16), random.m_188503_(16));
                BlockState state = m_8055_(pos);
                if (state.m_60734_().m_6724_(state)) state.m_60734_().m_213898_(state, (ServerLevel) this, pos, random);
            }
        }
    }

    /** Ticks one entity as the level does: its tick count, then its own tick. */
    public void tickEntity(Entity e) {
        e.f_19797_++;
        e.m_8119_();
    }

    /** Runs the ticker the block gives for this side (EntityBlock.m_142354_) for every block entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntity> en : new ArrayList<>(store.blockEntities.entrySet())) {
            BlockEntity be = en.getValue();
            if (be.m_58901_() || store.blockEntities.get(en.getKey()) != be) continue;
            BlockState state = m_8055_(en.getKey());
            if (!(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, en.getKey(), state, be);
        }
    }

    // ---- entities

    /** The entities this side sees. */
    protected List<Entity> entities() { return store.entities; }

    /** Host side: stores the entity in this level's storage (no event); false if it is already there. */
    protected boolean storeEntity(Entity entity) {
        if (store.entities.contains(entity)) return false;
        store.entities.add(entity);
        return true;
    }

    /** Host side: takes the entity out of this level's storage (logout, change of dimension). */
    public void removeEntity(Entity entity) { store.entities.remove(entity); }

    @Override
    public boolean m_7967_(Entity entity) { return false; }

    @Override
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (!type.isInstance(e) || e.m_213877_()) continue;
            AABB b = e.m_20191_();
            if (b.f_82288_ < box.f_82291_ && b.f_82291_ > box.f_82288_ && b.f_82289_ < box.f_82292_
                    && b.f_82292_ > box.f_82289_ && b.f_82290_ < box.f_82293_ && b.f_82293_ > box.f_82290_
                    && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    /** The entity with this UUID, or null (host side; ServerLevel.m_8791_). */
    protected Entity entityByUuid(UUID id) {
        for (Entity e : entities()) if (e.m_20148_().equals(id) && !e.m_213877_()) return e;
        return null;
    }
}
