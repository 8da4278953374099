/*
 * Gives a horizontally facing block a shape three blocks wide. Fifteen boxes are built for NORTH
 * and rotated into EAST, SOUTH and WEST copies at class load. m_5940_ returns the copy for the
 * inherited f_54117_ property, which is the only property m_7926_ declares and the one m_5573_
 * sets on placement.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TableBlock extends HorizontalDirectionalBlock {

    /**
     * Declared first because the rotated shapes below read it while static fields initialise in
     * order.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();

        // The top runs from x -1 to 2 and y 0.875 to 1, covering this cell plus one cell on each
        // side along x; every other box lies below it.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1.0D,    0.875D,  0.0D, 2.0D,     1.0D, 1.0D), BooleanOp.f_82695_);

        // Left end: two feet at y 0 to 0.0625, with a body above them from x -0.875 to -0.1875.
        // The right end mirrors it as x becomes 1 - x, so -0.875 becomes 1.875 and -0.1875 becomes
        // 1.1875.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.875D,  0.0D,    0.0D, -0.75D,   0.0625D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.875D,  0.0625D, 0.0D, -0.1875D, 0.875D,  1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.3125D, 0.0D,    0.0D,  -0.1875D, 0.0625D, 1.0D), BooleanOp.f_82695_);

        // Plates 0.01875 deep sit just in front of the z = 0 face, with smaller boxes a further
        // 0.01875 out at z -0.0375; the right-hand group mirrors this one about x = 0.5.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.8125D, 0.125D, -0.01875D,-0.25D,   0.4375D, 0.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.8125D, 0.5D,   -0.01875D,-0.25D,   0.8125D, 0.0D), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.625D,  0.3125D,-0.0375D, -0.4375D, 0.375D,  -0.01875D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.625D,  0.6875D,-0.0375D, -0.4375D, 0.75D,   -0.01875D), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.4375D,  0.6875D,-0.0375D, 1.625D,   0.75D,   -0.01875D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.4375D,  0.3125D,-0.0375D, 1.625D,   0.375D,  -0.01875D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.25D,    0.5D,   -0.01875D,1.8125D,  0.8125D, 0.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.25D,    0.125D, -0.01875D,1.8125D,  0.4375D, 0.0D), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.75D,    0.0D,    0.0D, 1.875D,  0.0625D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.1875D,  0.0625D, 0.0D, 1.875D,  0.875D,  1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.1875D,  0.0D,    0.0D, 1.3125D, 0.0625D, 1.0D), BooleanOp.f_82695_);

        return shape;
    }

    // Rotates the shape in 90° steps around the block's vertical axis.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // Array slots hold the running results, because a lambda cannot reassign a captured local.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // One turn maps x' = 1 - z and z' = x, so the top's x -1 to 2, z 0 to 1 becomes x 0 to
            // 1, z -1 to 2.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    public TableBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default branch covers NORTH and any other f_54117_ value; the result depends on
        // nothing else in the arguments.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }
}
