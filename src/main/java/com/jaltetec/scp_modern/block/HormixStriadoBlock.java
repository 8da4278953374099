/*
 * Gives a block a stepped outline of fifteen full-height columns that follows its horizontal
 * direction. The NORTH profile is built once, and quarter turns of it yield the EAST, SOUTH and
 * WEST variants during static initialisation. The f_54117_ property carries the direction:
 * placement writes it, m_7926_ registers it on the state builder, and m_5940_ reads it to hand
 * back a cached shape, so no geometry is computed per call.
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
public class HormixStriadoBlock extends HorizontalDirectionalBlock {

    /**
     * The default state fixes f_54117_ at NORTH, the direction whose shape needs no rotation.
     */
    public HormixStriadoBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());
        this.m_49959_(
                this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Order matters here: the three rotated fields read SHAPE_NORTH during static initialisation,
     * which runs in declaration order, so it has to be declared first or they would receive null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();

    private static final VoxelShape SHAPE_EAST =
            rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);

    private static final VoxelShape SHAPE_SOUTH =
            rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);

    private static final VoxelShape SHAPE_WEST =
            rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * Column k (1..15) covers x k/16..(k+1)/16 and z (16-k)/16..1 from y 0 to 1. The first column
     * is 1/16 deep at z 0.9375..1 and the last is 15/16 deep at z 0.0625..1, giving a diagonal
     * staircase seen from above.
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

        // The slots stand in for locals the lambda could not reassign; slot 0 is the current shape
        // and slot 1 accumulates its rotated pieces.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // This is the quarter-turn count, kept in 0..3. The +4 stops a negative difference from
        // staying negative under %, so a difference of -3 gives (-3+4)%4 = 1.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {

            // Bounds (minX, minZ, maxX, maxZ) become (1-maxZ, minX, 1-minZ, maxX), with y kept.
            // For example, the last column at x 0.9375..1, z 0.0625..1 becomes x 0..0.9375, z
            // 0.9375..1.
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
            // Slot 1 is restarted after the swap because it now points at the same shape as slot
            // 0; otherwise the next turn would add onto the previous turn's pieces.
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
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default arm answers NORTH and anything unmatched with the unrotated shape.
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
