/*
 * Defines a horizontally facing block whose outline is a diagonal staircase of fifteen full-height
 * columns, each 1/16 wide. The outline is built once for north and rotated into the other three
 * facings when the class loads. Placement sets FACING from the context, and the outline is chosen
 * by FACING.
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

public class HomexStriadoBeigeTopBlock extends HorizontalDirectionalBlock {

    /**
     * SHAPE_NORTH must be declared before the three rotated shapes, because static fields
     * initialise in order and they read it.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public HomexStriadoBeigeTopBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0f)
                .m_60955_());

        // Only FACING is registered in m_7926_, so the default state just sets it to north.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    // -------------------------------------------------
    // CONSTRUCCIÓN DE LA SHAPE TALLADA (BASE NORTH)
    // -------------------------------------------------
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        // Escalones tallados desde -Z hacia +Z
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0,0.9375, 0.1250, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1250, 0,0.8750, 0.1875, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0,0.8125, 0.2500, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.2500, 0,0.7500, 0.3125, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0,0.6875, 0.3750, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3750, 0,0.6250, 0.4375, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0,0.5625, 0.5000, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5000, 0,0.5000, 0.5625, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0,0.4375, 0.6250, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6250, 0,0.3750, 0.6875, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0,0.3125, 0.7500, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.7500, 0,0.2500, 0.8125, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0,0.1875, 0.8750, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8750, 0,0.1250, 0.9375, 1, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0,0.0625, 1.0000, 1, 1.0), BooleanOp.f_82695_);

        return shape;
    }

    // -------------------------------------------------
    // ROTACIÓN HORARIA
    // -------------------------------------------------
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };

        // Adding 4 keeps the difference non-negative before % 4, so times is always 0 to 3 quarter
        // turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {
            // Each box maps (x, z) to (1 - z, x) with y unchanged; the first column x
            // 0.0625–0.125, z 0.9375–1 becomes x 0–0.0625, z 0.0625–0.125.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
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
                );
            });

            // The result of this turn becomes the input for the next one, and the accumulator is
            // reset to empty so that the next turn does not merge into the previous output.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Placement always returns a state, with FACING derived from the context.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            // The default branch covers NORTH and any other FACING value not listed.
            default    -> SHAPE_NORTH;
        };
    }

}
