/*
 * Builds a block facing one of four horizontal directions with a staircase-shaped outline. Fifteen
 * full-height boxes form the NORTH shape, and rotateShape derives the EAST, SOUTH and WEST shapes
 * from it once at class load. m_5573_ sets f_54117_, and m_5940_ switches on it to hand back the
 * matching cached shape.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HomexStriadoRedTopBlock extends HorizontalDirectionalBlock {

    public HomexStriadoRedTopBlock() {
        // Passes m_60978_ a single 2.0F, unlike the two-value m_60913_(2.0f, 6.0f) used by the
        // plain Hormex blocks.
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Built before the rotated fields below, which all take it as input, because static
     * initializers run in textual order.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();

    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * Box col_k runs x from (k+1)/16 to (k+2)/16 and z from (15-k)/16 to 1; col_00 is one
     * sixteenth deep and col_14 fifteen sixteenths.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        // col_00
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.9375, 0.125, 1.0, 1), BooleanOp.f_82695_);
        // col_01
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.0, 0.875, 0.1875, 1.0, 1), BooleanOp.f_82695_);
        // col_02
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.0, 0.8125, 0.25, 1.0, 1), BooleanOp.f_82695_);
        // col_03
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0.0, 0.75, 0.3125, 1.0, 1), BooleanOp.f_82695_);
        // col_04
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0.0, 0.6875, 0.375, 1.0, 1), BooleanOp.f_82695_);
        // col_05
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.0, 0.625, 0.4375, 1.0, 1), BooleanOp.f_82695_);
        // col_06
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.5625, 0.5, 1.0, 1), BooleanOp.f_82695_);
        // col_07
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5, 0.0, 0.5, 0.5625, 1.0, 1), BooleanOp.f_82695_);
        // col_08
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0.0, 0.4375, 0.625, 1.0, 1), BooleanOp.f_82695_);
        // col_09
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625, 0.0, 0.375, 0.6875, 1.0, 1), BooleanOp.f_82695_);
        // col_10
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0.0, 0.3125, 0.75, 1.0, 1), BooleanOp.f_82695_);
        // col_11
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.0, 0.25, 0.8125, 1.0, 1), BooleanOp.f_82695_);
        // col_12
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.1875, 0.875, 1.0, 1), BooleanOp.f_82695_);
        // col_13
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875, 0.0, 0.125, 0.9375, 1.0, 1), BooleanOp.f_82695_);
        // col_14
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0.0, 0.0625, 1, 1.0, 1), BooleanOp.f_82695_);


        return shape;
    }

    private static VoxelShape rotateShape(Direction origin, Direction target, VoxelShape shape) {
        // The array lets the lambda swap in a new shape, which it could not do with a captured
        // local.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Number of quarter turns, in 0..3; the +4 keeps a difference such as -1 from giving a
        // negative remainder, yielding 3 instead.
        int times = (target.m_122416_() - origin.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Turns one box by x' = 1 - z, z' = x around the block centre, leaving y alone;
                // col_14 at x 0.9375..1, z 0.0625..1 becomes x 0..0.9375, z 0.9375..1.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1D - maxZ, minY, minX, 1D - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // Emptied so each pass collects only its own rotated boxes.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    // Placement
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Only f_54117_ differs from m_49966_(); it gets ctx.m_8125_().m_122424_(), which then
        // picks the outline.
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_});
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // world, pos and context are unused; NORTH and any unlisted value fall to SHAPE_NORTH, and
        // the cached static shapes are returned on each call.
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
