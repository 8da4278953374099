/*
 * Defines a rotatable block whose outline is a two-block-tall rack assembled from boxes, with one
 * shape per horizontal facing. makeShapeNorth folds 35 boxes into the north shape, and rotateShape
 * derives the east, south and west shapes from it by repeated quarter turns, all once at class
 * load. m_5940_ only picks the precomputed shape matching the state's f_54117_ value. Placement
 * sets that value from the placement context, which works only because m_7926_ registers the
 * property.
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

public class ScpServersBlock extends HorizontalDirectionalBlock {

    // Two-block-tall server rack shape, modelled facing north.
    private static VoxelShape makeShapeNorth() {
        // Starts from m_83040_ and joins one box per step with m_83113_ and BooleanOp.f_82695_;
        // coordinates are fractions of a block, and y reaches 2, so the outline rises a full block
        // above the block's own position.
        VoxelShape s = Shapes.m_83040_();
        // These six boxes share x 0.09375–0.90625 and z 0.4375–0.9375 and are each 0.21875 tall;
        // they are listed out of height order, which is harmless because every box is joined the
        // same way.
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 0.4375,   0.4375, 0.90625, 0.65625,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 1.0625,   0.4375, 0.90625, 1.28125,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 1.375,    0.4375, 0.90625, 1.59375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 1.6875,   0.4375, 0.90625, 1.90625,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 0.75,     0.4375, 0.90625, 0.96875,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.09375, 0.125,    0.4375, 0.90625, 0.34375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0,       0,        0.3125, 1,      0.0625,  0.9375), BooleanOp.f_82695_);
        // Interleaved with the side slabs, thin 0.0625-tall layers sit at y 0.0625, 0.375, 0.6875,
        // 1.0, 1.3125 and 1.625; each is four pieces split at x 0.75 and z 0.8125 that together
        // cover x 0.0625–0.9375, z 0.375–0.9375.
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.0625,    0.375,  0.75,   0.125,   0.8125), BooleanOp.f_82695_);
        // This slab and the next run from y 0.0625 to 1.9375 at the two x edges, meeting the
        // bottom plate and the top plate.
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.9375, 0.0625,    0.3125, 1,      1.9375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0,      0.0625,    0.3125, 0.0625, 1.9375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.0625,    0.375,  0.9375, 0.125,   0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.0625,    0.8125, 0.75,   0.125,   0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.0625,    0.8125, 0.9375, 0.125,   0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.375,     0.375,  0.9375, 0.4375,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.375,     0.375,  0.75,   0.4375,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.375,     0.8125, 0.9375, 0.4375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.375,     0.8125, 0.75,   0.4375,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.6875,    0.8125, 0.75,   0.75,    0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.6875,    0.8125, 0.9375, 0.75,    0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 0.6875,    0.375,  0.75,   0.75,    0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   0.6875,    0.375,  0.9375, 0.75,    0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.0,       0.375,  0.75,   1.0625,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.0,       0.8125, 0.9375, 1.0625,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.0,       0.8125, 0.75,   1.0625,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.0,       0.375,  0.9375, 1.0625,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.3125,    0.375,  0.75,   1.375,   0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.3125,    0.8125, 0.9375, 1.375,   0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.3125,    0.8125, 0.75,   1.375,   0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.3125,    0.375,  0.9375, 1.375,   0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.625,     0.375,  0.75,   1.6875,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.625,     0.8125, 0.9375, 1.6875,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.0625, 1.625,     0.8125, 0.75,   1.6875,  0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0.75,   1.625,     0.375,  0.9375, 1.6875,  0.8125), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0,      1.9375,    0.3125,  1,     2,       0.9375), BooleanOp.f_82695_);
        s = Shapes.m_83113_(s, Shapes.m_83048_(0,      0,         0.9375,  1,     2,       1),      BooleanOp.f_82695_);
        return s;
    }

    // Turns the shape a quarter turn around the vertical axis per horizontal step from 'from' to 'to'.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // Slot 0 holds the shape being turned and slot 1 the accumulator; an array is needed
        // because the lambda can only capture effectively final locals, though it may write their
        // elements.
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 before % 4 keeps the turn count non-negative when the target's m_122416_ value
        // is below the source's, e.g. 1 - 3 + 4 = 2; a count of 0 returns the input unchanged.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps to new x = 1 - z and new z = x with y untouched, a quarter turn about
            // the block's vertical centre; e.g. the back panel at x 0–1, z 0.9375–1 becomes x
            // 0–0.0625, z 0–1.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                buffer[1] = Shapes.m_83110_(buffer[1],
                    Shapes.m_83048_(1-maxZ, minY, minX, 1-minZ, maxY, maxX)));
            // The turned shape feeds the next pass and the accumulator is reset, so each pass
            // rotates only the previous result.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    /**
     * Static fields initialise in textual order, so SHAPE_NORTH must stay above the three rotated
     * shapes or rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public ScpServersBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(3f).m_60955_());
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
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
        // NORTH and any unlisted value fall to default and get SHAPE_NORTH.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }
}
