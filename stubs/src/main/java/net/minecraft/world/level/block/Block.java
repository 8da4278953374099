// Stand-in for Minecraft 1.20.1's Block (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.*;
import org.jetbrains.annotations.Nullable;

/** A block type: its states, default state and the game hooks (see BlockBehaviour). */
public class Block extends BlockBehaviour implements ItemLike {
    private static int nextStateId;

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    /** Before a player breaks the block: the break effect (level event 2001). */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        level.m_5898_(player, 2001, pos, m_49956_(state));
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}

    /** An entity lands on the block: it takes fall damage for the distance. */
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        entity.causeFallDamage(fallDistance, 1.0F, entity.m_269291_().fall());
    }

    /** updateEntityAfterFallOn: after a vertical collision the entity stops moving vertically. */
    public void m_5548_(BlockGetter level, Entity entity) {
        Vec3 m = entity.m_20184_();
        entity.m_20256_(new Vec3(m.f_82479_, 0.0, m.f_82481_));
    }

    /** Whether the player's tool lets the block drop (Forge): any block that needs no tool, else a tiered tool. */
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return !requiresCorrectToolForDrops() || player.m_21205_().m_41720_() instanceof TieredItem;
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    /** The BlockItem registered for this block (BlockItem records itself in Item's by-block map), or air. */
    @Override
    public Item m_5456_() { return Item.byBlock(this); }

    /** A numeric id for a state, stable for the run. */
    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) return 0;
        return state.getId();
    }

    /** Host side: assigns the next state id (called once per state by BlockStateBase.getId). */
    public static synchronized int registerStateId(BlockState state) { return nextStateId++; }

    /** A box in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** Drops what the block leaves when broken: its own item (server side only). */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level.f_46443_) return;
        for (ItemStack drop : state.m_60734_().getDrops(state, blockEntity)) popResource(level, pos, drop);
    }

    /** Host side: what breaking the state drops (plainly: one of the block's item, if it has one). */
    public List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
        ItemStack stack = new ItemStack(this);
        return stack.m_41619_() ? List.of() : List.of(stack);
    }

    /** Host side: puts an item stack into the world as an item entity at the block. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }
}
