/*
 * Defines a horizontally facing block with a box 12/16 high over the full footprint. The box for
 * each of the four facings is computed once when the class loads, by turning the north box with
 * rotateShape. Placement sets facing opposite the context's direction, and the collision method
 * picks the precomputed box by facing.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 死体Bブロック — 高さ12/16の当たり判定を持つ水平向きブロック。
 * 当たり判定は設置方向に合わせて回転させる。
 */
public class CorpseBBlock extends HorizontalDirectionalBlock {

    /**
     * Must be declared first, because the three rotated fields below read SHAPE_NORTH and static
     * fields are initialised in textual order.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST = rotateShape(
            Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(
            Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(
            Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public CorpseBBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.5f)
                .m_60955_()
                .m_60918_(SoundType.f_56745_)
                .m_284180_(MapColor.f_283818_));
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Combines a shape that starts as m_83040_ with the box 1 × 0.75 × 1 through f_82695_, leaving
     * a box 12/16 of a block high.
     */
    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(
                        0, 0, 0,
                        16.0/16, 12.0/16, 16.0/16),
                BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // A two-slot array lets the lambda replace buffer[1], since a lambda cannot assign a
        // captured local. Slot 0 holds the current shape and slot 1 collects the turned boxes.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // times is the difference of the two m_122416_ values wrapped into 0..3, and the +4 keeps
        // it non-negative; for example, values 1 and 3 give (1 - 3 + 4) % 4 = 2.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps (x, z) to (1 - z, x), a quarter turn about the block's vertical centre
            // line. The full-footprint box 0..1 by 0..1 maps onto itself, so all four fields here
            // hold the same box.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1],
                            Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // After each turn the result becomes the input and slot 1 is reset, so boxes from
            // earlier turns do not pile up; when times is 0 the input is returned unchanged.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
