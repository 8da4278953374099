/*
 * Implements a door two blocks tall, built from a LOWER and an UPPER half that share FACING and
 * OPEN. Only the lower half owns a HeavyContainmentDoorBlockEntity, a ticker and an animated
 * render, while the upper half renders as INVISIBLE and has an empty shape. m_5573_ accepts the
 * lower half and m_6402_ then writes the upper half above it. On a neighbour update the block
 * breaks if either half is missing; otherwise OPEN on both halves follows m_276867_ at either
 * position, and the lower entity is told through setOpen. Breaking one half removes the other.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.HeavyContainmentDoorBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class HeavyContainmentDoorBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    /**
     * The closed slabs span the full width on one horizontal axis and run 0 to 2 high, so the
     * lower half's box also covers the upper block. They are 0.125 thick and centred on 0.5
     * (0.4375 to 0.5625). North and south have identical bounds, and so do east and west.
     */
    private static final VoxelShape CLOSED_NORTH = Shapes.m_83048_(0.0, 0.0, 0.4375, 1.0, 2.0, 0.5625);
    private static final VoxelShape CLOSED_SOUTH = Shapes.m_83048_(0.0, 0.0, 0.4375, 1.0, 2.0, 0.5625);
    private static final VoxelShape CLOSED_EAST  = Shapes.m_83048_(0.4375, 0.0, 0.0, 0.5625, 2.0, 1.0);
    private static final VoxelShape CLOSED_WEST  = Shapes.m_83048_(0.4375, 0.0, 0.0, 0.5625, 2.0, 1.0);

    public HeavyContainmentDoorBlock() {
        super(BlockBehaviour.Properties
                .m_60926_(Blocks.f_50075_)
                .m_60978_(5.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56743_));

        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF, OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // Placement is accepted only when the y coordinate is below level.m_151558_() minus one
        // and the block above answers true to m_60629_ for this context, because m_6402_ will
        // write the upper half there. In any other case null is returned.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER)
                    .m_61124_(OPEN, false);
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // The upper half is written only when level.f_46443_ is false, and it copies every
        // property of the placed state except HALF. Neighbours are then notified from the lower
        // position.
        if (!level.f_46443_) {
            BlockPos upperPos = pos.m_7494_();
            level.m_7731_(upperPos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
            level.m_6289_(pos, Blocks.f_50016_);
            state.m_60701_(level, pos, 3);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);

            // m_49881_ runs for the lower half's state only when the lower half itself is the one
            // being broken and player.m_7500_() is false. Breaking the upper half makes no such
            // call.
            if (half == DoubleBlockHalf.LOWER && !player.m_7500_()) {
                Block.m_49881_(lowerState, level, lowerPos, null, player, player.m_21205_());
            }

            BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);
            // The partner is cleared only if it is still this block with the opposite HALF, so a
            // position already taken by something else is left alone. The removal uses flag 35,
            // and event 2001 is sent with the partner's state id.
            if (otherState.m_60713_(this) && otherState.m_61143_(HALF) != half) {
                level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, otherPos, Block.m_49956_(otherState));
            }
        }
        // The superclass call runs whether or not f_46443_ is set, and it comes after the partner
        // has been handled.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockPos upperPos = lowerPos.m_7494_();

            BlockState lowerState = level.m_8055_(lowerPos);
            BlockState upperState = level.m_8055_(upperPos);

            // If either half is gone, the remaining one is broken with false passed to m_46961_.
            // This also covers the neighbour update caused by the partner's own removal.
            if (!lowerState.m_60713_(this) || !upperState.m_60713_(this)) {
                level.m_46961_(pos, false);
                return;
            }

            // A true result at either position opens the door. For example, true only at the upper
            // position still sets OPEN on both halves.
            boolean isPowered = level.m_276867_(lowerPos) || level.m_276867_(upperPos);

            // Only the lower state is compared, because setDoorState always writes the same OPEN
            // value to both halves.
            if (isPowered != lowerState.m_61143_(OPEN)) {
                setDoorState(level, lowerPos, lowerState, upperPos, upperState, isPowered);
            }
        }
    }

    /**
     * OPEN is written to both halves with flag 2. If the lower position holds the door entity, it
     * receives the new value through setOpen, and m_7260_ is then called with the old and new
     * lower states.
     */
    private void setDoorState(Level level, BlockPos lowerPos, BlockState lowerState, BlockPos upperPos, BlockState upperState, boolean isOpen) {
        level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, isOpen), 2);
        level.m_7731_(upperPos, upperState.m_61124_(OPEN, isOpen), 2);

        BlockEntity be = level.m_7702_(lowerPos);
        if (be instanceof HeavyContainmentDoorBlockEntity hcdbe) {
            hcdbe.setOpen(isOpen);
            level.m_7260_(lowerPos, lowerState, lowerState.m_61124_(OPEN, isOpen), 2);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // The upper half returns m_83040_() whatever OPEN is, because the lower half's box 2.0
        // high already reaches into its space. An open door returns the same value.
        if (half == DoubleBlockHalf.UPPER) {
            return Shapes.m_83040_();
        }

        boolean isOpen = state.m_61143_(OPEN);
        if (isOpen) {
            return Shapes.m_83040_();
        }

        Direction dir = state.m_61143_(FACING);
        return switch (dir) {
            case NORTH -> CLOSED_NORTH;
            case EAST  -> CLOSED_EAST;
            case SOUTH -> CLOSED_SOUTH;
            case WEST  -> CLOSED_WEST;
            // Any FACING value outside the four listed falls back to the north slab.
            default    -> CLOSED_NORTH;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The collision shape reuses m_5940_, so open doors and upper halves return the same
        // m_83040_() result on both queries.
        return this.m_5940_(state, level, pos, context);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the lower half gets an entity, matching m_142354_ and m_7514_, which also deal only
        // with LOWER.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? new HeavyContainmentDoorBlockEntity(pos, state)
                : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when level.f_46443_ is true or for the upper half. Otherwise
        // m_152132_ receives the requested type, the registered HEAVY_CONTAINMENT_DOOR type, and a
        // lambda that forwards to HeavyContainmentDoorBlockEntity.tick.
        if (level.f_46443_) return null;
        if (state.m_61143_(HALF) != DoubleBlockHalf.LOWER) return null;

        return m_152132_(
                type,
                ModBlockEntities.HEAVY_CONTAINMENT_DOOR.get(),
                (lvl, pos, st, be) -> HeavyContainmentDoorBlockEntity.tick(lvl, pos, st, be)
        );
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The lower half is ENTITYBLOCK_ANIMATED and the upper half is INVISIBLE, so all visuals
        // for the pair come from the lower half's entity.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }
}
