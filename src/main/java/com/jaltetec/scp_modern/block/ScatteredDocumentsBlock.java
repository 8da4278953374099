/*
 * Floor decoration of three overlapping thin sheets that turns to face whoever places it. The
 * north shape is built once from three boxes. The south, east and west shapes are made from it
 * when the class loads, by turning its boxes one quarter turn per step. The horizontal facing then
 * picks one of the four prebuilt shapes.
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

public class ScatteredDocumentsBlock extends HorizontalDirectionalBlock {

    /**
     * Order matters: static fields are set top to bottom and the three rotated shapes read
     * SHAPE_NORTH, so it has to come first.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_SOUTH = rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_EAST = rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_WEST = rotateShape(SHAPE_NORTH, Direction.WEST);

    public ScatteredDocumentsBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.5f)
                .m_60955_()
                .m_60910_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is the opposite of the context's horizontal direction, so the sheets face the
        // player who placed them.
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch(state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            // The default covers NORTH.
            default -> SHAPE_NORTH;
        };
    }

    private static VoxelShape makeShape() {
        // Starts from the empty shape and unions three sheets, 0.3, 0.2 and 0.1 pixel tall, all
        // resting on y 0. For example, sheet 1 covers x 5–14 and z 2–14 pixels.
        VoxelShape shape = Shapes.m_83040_();

        // Sheet 1
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(5/16.0, 0/16.0, 2/16.0, 14/16.0, 0.3/16.0, 14/16.0),
                BooleanOp.f_82695_);

        // Sheet 2 — offset
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(3/16.0, 0/16.0, 6/16.0, 15/16.0, 0.2/16.0, 15/16.0),
                BooleanOp.f_82695_);

        // Sheet 3 — offset
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(6/16.0, 0/16.0, 2/16.0, 15/16.0, 0.1/16.0, 14/16.0),
                BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Each pass maps every box (x1,y1,z1,x2,y2,z2) to (1-z2,y1,x1,1-z1,y2,x2), a quarter turn
     * about the vertical axis that takes north to east. EAST gets one pass, SOUTH two and WEST
     * three. Worked example: sheet 1, x 2/16–14/16... more exactly x 5/16–14/16 and z 2/16–14/16,
     * becomes x 2/16–14/16 and z 5/16–14/16 after one pass.
     */
    private static VoxelShape rotateShape(VoxelShape shape, Direction direction) {
        // An array is used because the lambda cannot assign a local variable. Slot 0 is the shape
        // being read and slot 1 collects the turned boxes.
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.m_83040_() };
        int times = switch (direction) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((x1, y1, z1, x2, y2, z2) ->
                    buffer[1] = Shapes.m_83113_(buffer[1],
                            Shapes.m_83048_(1-z2, y1, x1, 1-z1, y2, x2),
                            BooleanOp.f_82695_));
            buffer[0] = buffer[1];
            // Slot 1 is emptied so that the next pass collects only its own boxes.
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
}
