/*
 * Builds thirteen boxes once for NORTH, turns them into EAST, SOUTH and WEST copies when the class
 * loads, and lets m_5940_ return the copy for the state's FACING. m_5573_ sets FACING on
 * placement, and m_7926_ declares FACING and VARIANT, which the constructor defaults to NORTH and
 * 0.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ShelvesBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 2);

    /**
     * Keep SHAPE_NORTH above the rotated shapes. Static fields initialise in textual order, and
     * each rotateShape call below would otherwise read null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public ShelvesBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5f).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    /**
     * Coordinates are in block units from this block's corner. They run 0 to 2 on x and y but 0 to
     * 1 on z, so the shape reaches one block past its own cell along +x and upward.
     */
    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125D, 0.0D, 0.125D, 0.8125D, 0.375D, 0.75D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.0D, 0.0D, 0.25D, 1.6875D, 0.25D, 0.625D), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125D, 1.0D, 0.125D, 1.3125D, 1.5625D, 0.875D), BooleanOp.f_82695_);

        // Frame: 0.0625-thick slabs at y 0.9375 and 1.9375 across x 0 to 2, and eight uprights at
        // x 0 and x 1.9375. The uprights are split at y 1 and stand at both the z 0 to 0.125 and z
        // 0.875 to 1 edges.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 0.0D, 0.875D, 0.0625D, 0.9375D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 0.9375D, 0.0D, 2.0D, 1.0D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 1.9375D, 0.0D, 2.0D, 2.0D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 1.0D, 0.875D, 0.0625D, 1.9375D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.9375D, 1.0D, 0.875D, 2.0D, 1.9375D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.9375D, 0.0D, 0.875D, 2.0D, 0.9375D, 1.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 1.0D, 0.0D, 0.0625D, 1.9375D, 0.125D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 0.0D, 0.0D, 0.0625D, 0.9375D, 0.125D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.9375D, 1.0D, 0.0D, 2.0D, 1.9375D, 0.125D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.9375D, 0.0D, 0.0D, 2.0D, 0.9375D, 0.125D), BooleanOp.f_82695_);

        return shape;
    }

    // Rotates the shape in 90° steps around the block's vertical axis.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // An array is used because the lambda can assign to elements of an effectively final local
        // but not to the local itself; slot 0 holds the shape being turned, and slot 1 gathers the
        // turned boxes.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 keeps a difference of -4 or more non-negative before %, since Java's % keeps
        // the sign of its left operand; equal m_122416_ values give zero turns and return the
        // input unchanged.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps to x' = 1 - z and z' = x with y kept, so x 0.125 to 0.8125, z 0.125 to
            // 0.75 becomes x 0.25 to 0.875, z 0.125 to 0.8125.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // VARIANT is not set here, so a placed block keeps its m_49966_() value.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }
}
