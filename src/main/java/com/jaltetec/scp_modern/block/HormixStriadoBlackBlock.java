/*
 * Gives a block a direction-dependent outline built from fifteen full-height columns stepping
 * diagonally across the block. makeShape builds the NORTH profile once, and rotateShape turns it
 * by quarter turns into the EAST, SOUTH and WEST variants when the class loads. Placement writes
 * the f_54117_ direction property, m_7926_ registers it, and m_5940_ reads it to return the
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
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class HormixStriadoBlackBlock extends HorizontalDirectionalBlock {

    /**
     * Every block starts with f_54117_ at NORTH, so a state that placement never changes still
     * maps to SHAPE_NORTH.
     */
    public HormixStriadoBlackBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());
        this.m_49959_(
                this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Static fields initialise in textual order, so SHAPE_NORTH must stay above the three rotated
     * fields; placed below them, it would still be null when they pass it to rotateShape.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();

    private static final VoxelShape SHAPE_EAST =
            rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);

    private static final VoxelShape SHAPE_SOUTH =
            rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);

    private static final VoxelShape SHAPE_WEST =
            rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * Slice k, for k from 1 to 15, spans x from k/16 to (k+1)/16 and z from (16-k)/16 to 1 over y
     * 0..1. For example, k=1 gives x 0.0625..0.125 with z 0.9375..1, and k=15 gives x 0.9375..1
     * with z 0.0625..1, so each column is 1/16 deeper than the one before.
     */
    private static VoxelShape makeShape() {

        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.9375, 0.125, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.0, 0.875, 0.1875, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.0, 0.8125, 0.25, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0.0, 0.75, 0.3125, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0.0, 0.6875, 0.375, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.0, 0.625, 0.4375, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.5625, 0.5, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5, 0.0, 0.5, 0.5625, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0.0, 0.4375, 0.625, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625, 0.0, 0.375, 0.6875, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0.0, 0.3125, 0.75, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.0, 0.25, 0.8125, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.1875, 0.875, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875, 0.0, 0.125, 0.9375, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0.0, 0.0625, 1.0, 1.0, 1.0), BooleanOp.f_82695_);

        return shape;
    }

    // Rotates the shape around the Y axis in 90-degree steps from one facing to another.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {

        // The lambda cannot reassign a captured local, so the running results live in array slots:
        // slot 0 holds the shape being turned and slot 1 collects its turned pieces.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};

        // Adding 4 before the modulo keeps the count in 0..3 when to's value is below from's: a
        // difference of -1 gives (-1+4)%4 = 3 turns, and equal directions give 0, which returns
        // the input unchanged.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {

            // Each piece's bounds map to x 1-maxZ..1-minZ and z minX..maxX, with y kept. For
            // example, the slice at x 0.0625..0.125, z 0.9375..1 becomes x 0..0.0625, z
            // 0.0625..0.125.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->

                    buffer[1] = Shapes.m_83110_(

                            buffer[1],

                            Shapes.m_83048_(

                                    1 - maxZ,
                                    minY,
                                    minX,
                                    1 - minZ,
                                    maxY,
                                    maxX

                            )
                    )
            );

            buffer[0] = buffer[1];
            // The reset is needed because slot 1 now refers to the same shape as slot 0; without
            // it, the next turn would merge its output into the previous turn's pieces.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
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
    public VoxelShape m_5940_(BlockState state,
                              BlockGetter level,
                              BlockPos pos,
                              CollisionContext context) {

        // The default arm covers NORTH and any unmatched value, answering with the unrotated
        // shape.
        return switch (state.m_61143_(f_54117_)) {

            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;

            default -> SHAPE_NORTH;
        };
    }
}
