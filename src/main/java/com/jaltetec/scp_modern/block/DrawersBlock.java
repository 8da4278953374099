/*
 * Stores items in a DrawersBlockEntity and opens its menu when the block is used. The outline is a
 * body two cells tall with four drawer fronts and handles, built once for north and turned in
 * quarter steps for the other facings. When the cell turns into another block, the entity's
 * contents are dropped before the normal removal runs.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DrawersBlock extends BaseEntityBlock {

    /**
     * FACING and OPEN reuse the existing properties from HorizontalDirectionalBlock and
     * BarrelBlock, so they keep those properties' value sets.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BarrelBlock.f_49043_;

    // Forma de drawers
    private static final VoxelShape SHAPE_NORTH = makeShape();
    /**
     * Each facing is turned once at class load; m_5940_ only picks one of them.
     */
    private static final VoxelShape SHAPE_SOUTH = rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_EAST = rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_WEST = rotateShape(SHAPE_NORTH, Direction.WEST);

    public DrawersBlock() {
        super(Properties.m_284310_()
                .m_60978_(2.5F)
                .m_60955_()
                .m_60918_(SoundType.f_56736_));
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING comes from the context's direction through m_122424_, and new drawers always
        // start closed.
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(OPEN, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is true this returns SUCCESS without touching the entity. Otherwise the
        // menu opens only if the cell holds a DrawersBlockEntity, and CONSUME is returned either
        // way.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof DrawersBlockEntity drawers) {
            player.m_5893_(drawers);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents are dropped only when the block itself changes, so a FACING or OPEN change
        // keeps the items; m_46717_ is then called before super runs.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DrawersBlockEntity drawers) {
                Containers.m_19002_(level, pos, drawers);
                level.m_46717_(pos, this);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every cell gets its own entity to hold its items.
        return new DrawersBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    // ---- Helpers ----

    private static VoxelShape makeShape() {
        // The body spans x 0..1, y 0..2 and z 0.1875..1, so the outline reaches one full cell
        // above the block. The four fronts sit at z 0.125..0.1875 and the four handles at z
        // 0.09375..0.125, each layer nearer z 0.
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0, 0.1875, 1.0, 2.0, 1.0), BooleanOp.f_82695_);
        // Each handle lies within one front's height: for example, the handle at y 0.3125..0.375
        // sits inside the front at y 0.125..0.5.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.5625, 0.125, 0.9375, 0.9375, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.125, 0.125, 0.9375, 0.5, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 1.0625, 0.125, 0.9375, 1.4375, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 1.5, 0.125, 0.9375, 1.875, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.3125, 0.09375, 0.625, 0.375, 0.125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.75, 0.09375, 0.625, 0.8125, 0.125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 1.25, 0.09375, 0.625, 1.3125, 0.125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 1.6875, 0.09375, 0.625, 1.75, 0.125), BooleanOp.f_82695_);

        return shape;
    }

    private static VoxelShape rotateShape(VoxelShape shape, Direction direction) {
        // buffer[0] holds the shape being turned and buffer[1] collects its turned boxes; the
        // array lets the lambda assign them.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        int rotations = switch (direction) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };

        for (int i = 0; i < rotations; ++i) {
            buffer[0].m_83286_((x1, y1, z1, x2, y2, z2) -> {
                // Each box maps x to 1 - z and z to x. Example: the body's z 0.1875..1 with x 0..1
                // becomes x 0..0.8125 with z 0..1 after one turn, and the fronts move to x
                // 0.8125..0.875.
                buffer[1] = Shapes.m_83113_(buffer[1], Shapes.m_83048_(1.0 - z2, y1, x1, 1.0 - z1, y2, x2), BooleanOp.f_82695_);
            });
            // After each pass the collected shape becomes the input and the accumulator restarts,
            // so EAST, SOUTH and WEST get 1, 2 and 3 turns, while NORTH comes back unchanged.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }
}
