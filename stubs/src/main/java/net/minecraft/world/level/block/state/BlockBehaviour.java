// Stand-in for Minecraft 1.20.1's BlockBehaviour (net.minecraft.world.level.block.state); see README, stubs/.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.*;
import java.util.function.ToIntFunction;

/** The behaviour every block has; the game calls these methods, blocks override them. */
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
    }

    // ---- overridable behaviour, defaults as in the game ----

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }

    /** Occlusion/support shape: the outline shape by default. */
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) { return state.getShape(level, pos); }

    public boolean m_7923_(BlockState state) { return false; }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !state.getShape(level, pos).isFullBlock() && state.m_60819_().m_76178_();
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {}

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    /** Removes the block entity when the block changes to another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public boolean m_7899_(BlockState state) { return false; }

    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking; }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213897_(state, level, pos, random); }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /** Whether a placement may replace this state (air and other replaceable blocks). */
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable; }

    public abstract Item m_5456_();

    /** Host side: the block drops only when broken with a suitable tool. */
    public boolean requiresCorrectToolForDrops() { return properties.requiresCorrectToolForDrops; }

    // ---- Properties ----

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean isAir;
        boolean replaceable;
        boolean dynamicShape;
        boolean forceSolidOn;
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, t) -> true;

        private Properties() {}

        public static Properties m_284310_() { return new Properties(); }

        /** A copy of another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.properties, p = new Properties();
            p.mapColor = o.mapColor; p.hasCollision = o.hasCollision; p.soundType = o.soundType;
            p.lightEmission = o.lightEmission; p.explosionResistance = o.explosionResistance; p.destroyTime = o.destroyTime;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops; p.isRandomlyTicking = o.isRandomlyTicking;
            p.canOcclude = o.canOcclude; p.isAir = o.isAir; p.replaceable = o.replaceable; p.dynamicShape = o.dynamicShape; p.forceSolidOn = o.forceSolidOn;
            p.isValidSpawn = o.isValidSpawn;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }

        public Properties m_60955_() { canOcclude = false; return this; }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60977_() { isRandomlyTicking = true; return this; }

        public Properties m_60988_() { dynamicShape = true; return this; }

        /** forceSolidOn: counts as solid whatever its shape. */
        public Properties m_280606_() { forceSolidOn = true; return this; }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) { isValidSpawn = predicate; return this; }

        /** Host side: air-like block (air, replaceable, no collision). */
        public Properties air() { isAir = true; replaceable = true; return m_60910_(); }

        /** Host side: a liquid (replaceable, no collision). */
        public Properties liquid() { replaceable = true; return m_60910_(); }
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }

    // ---- BlockStateBase ----

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private int id = -1;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        public Block m_60734_() { return owner; }

        public boolean m_60713_(Block block) { return owner == block; }

        public boolean m_60795_() { return owner.properties.isAir; }

        public FluidState m_60819_() { return owner.m_5888_(asState()); }

        public boolean m_60629_(BlockPlaceContext context) { return owner.canBeReplaced(asState(), context); }

        /** canBeReplaced: air and other replaceable blocks. */
        public boolean m_247087_() { return owner.properties.replaceable; }

        public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(asState(), level, pos); }

        public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(asState(), rotation); }

        /** getSignal: the redstone power this state gives out, asked from the given direction. */
        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) { return owner.m_6378_(asState(), level, pos, direction); }

        /** Whether the shape's face on {@code direction} covers the whole side. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
            // The game judges a sturdy face from the support shape, which is the collision shape
            // by default, and caches it per state; here the occlusion shape is tested on every
            // call.
            return owner.m_7947_(asState(), level, pos).coversFace(direction);
        }

        /** Solid enough to stop movement: a collision shape that is (nearly) a full block. */
        public boolean m_280296_() {
            // Same size test as the game's solidity check, but worked out on each call with a null
            // level, where the game caches the answer and asks an empty level.
            if (owner.properties.forceSolidOn) return true;
            VoxelShape shape = getCollisionShape(null, new BlockPos(0, 0, 0));
            if (shape.m_83281_()) return false;
            double[] b = shape.bounds();
            double dx = b[3] - b[0], dy = b[4] - b[1], dz = b[5] - b[2];
            return (dx + dy + dz) / 3.0 >= 0.7291666666666666 || dy >= 1.0;
        }

        /** Updates the six neighbours' shapes after this state was set at pos. */
        public void m_60701_(LevelAccessor level, BlockPos pos, int flags) {
            // Neighbours are visited in Direction.values() order; the game goes west, east, north,
            // south, down, up and caps the recursion depth.
            for (Direction dir : Direction.values()) {
                BlockPos np = pos.m_121945_(dir);
                BlockState old = level.m_8055_(np);
                BlockState updated = old.m_60734_().m_7417_(old, dir.m_122424_(), asState(), level, np, pos);
                if (updated != old) {
                    // Always destroys with drops and on either side, whereas the game drops only
                    // when flag 32 is clear and destroys only on the server.
                    if (updated.m_60795_() && !old.m_60795_()) level.m_46961_(np, true);
                    else level.m_7731_(np, updated, flags & ~32);
                }
            }
        }

        /** The outline shape, asked with no entity. */
        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.m_5940_(asState(), level, pos, CollisionContext.m_82749_()); }

        /** The collision shape, asked with no entity. */
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.m_5939_(asState(), level, pos, CollisionContext.m_82749_()); }

        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

        /** Use of the block by a player: the block's use (m_6227_). */
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.m_82425_(), player, hand, hit);
        }

        /** The numeric id of this state (see Block.m_49956_). */
        public int getId() {
            if (id < 0) id = Block.registerStateId(asState());
            return id;
        }
    }
}
