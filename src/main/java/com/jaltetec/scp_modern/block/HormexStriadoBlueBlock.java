/*
 * Gives a horizontally facing block a stepped diagonal shape that turns with its facing. makeShape
 * joins fifteen full-height boxes into the NORTH shape, rotateShape derives the other three by
 * quarter turns, and all four are built once at class load. m_7926_ registers f_54117_, which the
 * constructor and m_5573_ set and m_5940_ reads to pick a cached shape.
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

public class HormexStriadoBlueBlock extends HorizontalDirectionalBlock {
    /**
     * Static fields initialise in order, so SHAPE_NORTH has to stay above the three rotated shapes
     * that read it.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public HormexStriadoBlueBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Box k (k = 1 to 15) spans y 0–1, x 0.0625k to 0.0625(k+1) and z 1 − 0.0625k to 1; k = 4
     * gives x 0.25–0.3125, z 0.75–1. The result is a staircase that deepens toward high x, with
     * the column x 0–0.0625 left empty.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0, 0.9375, 0.125, 1, 1), BooleanOp.f_82695_); // 0.0625
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0, 0.875, 0.1875, 1, 1), BooleanOp.f_82695_);  // 0.125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0, 0.8125, 0.25, 1, 1), BooleanOp.f_82695_); // 0.1875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0, 0.75, 0.3125, 1, 1), BooleanOp.f_82695_);   // 0.25
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0, 0.6875, 0.375, 1, 1), BooleanOp.f_82695_);  // 0.3125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0, 0.625, 0.4375, 1, 1), BooleanOp.f_82695_);   // 0.375
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0, 0.5625, 0.5, 1, 1), BooleanOp.f_82695_);    // 0.4375
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5, 0, 0.5, 0.5625, 1, 1), BooleanOp.f_82695_);        // 0.5
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0, 0.4375, 0.625, 1, 1), BooleanOp.f_82695_);   // 0.5625
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625, 0, 0.375, 0.6875, 1, 1), BooleanOp.f_82695_);    // 0.625
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0, 0.3125, 0.75, 1, 1), BooleanOp.f_82695_);    // 0.6875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0, 0.25, 0.8125, 1, 1), BooleanOp.f_82695_);      // 0.75
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0, 0.1875, 0.875, 1, 1), BooleanOp.f_82695_);   // 0.8125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875, 0, 0.125, 0.9375, 1, 1), BooleanOp.f_82695_);    // 0.875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0, 0.0625, 1, 1, 1), BooleanOp.f_82695_);     // 0.9375
        return shape;
    }

    /**
     * Each quarter turn maps a box's x range to 1 minus its z range and its z range to the old x
     * range, keeping y; makeShape's first box, x 0.0625–0.125, z 0.9375–1, becomes x 0–0.0625, z
     * 0.0625–0.125.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // Lambdas cannot reassign locals, so slot 0 holds the shape being turned and slot 1,
        // starting empty, collects its turned boxes.
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 before the modulo keeps the count in 0–3 when the index of to is lower: indices
        // 2 to 1 give (1 − 2 + 4) % 4 = 3, and equal directions give 0, returning the input as is.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1],
                            Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The result feeds the next turn, and clearing slot 1 stops boxes from earlier turns
            // merging into it.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] { f_54117_ });
    }


    /**
     * The level, position and context are ignored, and default covers NORTH plus any value the
     * cases miss.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            default -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
        };
    }
}
