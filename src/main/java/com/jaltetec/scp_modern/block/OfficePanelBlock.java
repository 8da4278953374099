/*
 * Defines a horizontally facing block whose outline spans three blocks wide and two tall: two end
 * posts with feet at x -1 and x 2, and a thin sheet between them. The north outline is built once
 * and turned in quarter steps for east, south and west, and the shape lookup returns the
 * precomputed one for the block's facing. Placement sets the facing from the placement context,
 * with north as the default state.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OfficePanelBlock extends HorizontalDirectionalBlock {

    private static final VoxelShape SHAPE_NORTH = makeShape();
    /**
     * SHAPE_NORTH must be declared first because static fields initialize in textual order; the
     * other three only read it, so their own order does not matter.
     */
    private static final VoxelShape SHAPE_SOUTH = rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_EAST = rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_WEST = rotateShape(SHAPE_NORTH, Direction.WEST);

    public OfficePanelBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56745_));
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The facing property must be registered here before the constructor's default state or
        // placement can set it.
        pBuilder.m_61104_(new Property[]{f_54117_});
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Returns a precomputed shape; any facing other than east, south or west uses the north
        // shape.
        return switch ((Direction) pState.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    private static VoxelShape makeShape() {
        // Boxes are in block fractions but run from x = -1 to x = 2 and up to y = 2, so the
        // outline extends past this block's own space on both sides and above.
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0.0, 0.40625, -0.875, 2, 0.53125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.875, 0.0, 0.40625, 2, 2, 0.53125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.875, 0.0, 0.53125, 2, 0.0625, 0.65625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.875, 0.0, 0.28125, 2, 0.0625, 0.40625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0.0, 0.28125, -0.875, 0.0625, 0.40625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0.0, 0.53125, -0.875, 0.0625, 0.65625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.875, 0.0625, 0.34375, 2, 0.125, 0.40625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.875, 0.0625, 0.53125, 2, 0.125, 0.59375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0.0625, 0.34375, -0.875, 0.125, 0.40625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0.0625, 0.53125, -0.875, 0.125, 0.59375), BooleanOp.f_82695_);
        // The sheet is only 0.0125 thick along z and fills the gap between the posts' inner faces
        // at x = -0.875 and 1.875.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.875, 0.1875, 0.4625, 1.875, 2, 0.475), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Assumes pShape faces north and applies one clockwise quarter turn per step. The mapping
     * pivots on the block centre, so boxes outside the block move too: the post at x -1..-0.875, z
     * 0.40625..0.53125 becomes x 0.46875..0.59375, z -1..-0.875.
     */
    private static VoxelShape rotateShape(VoxelShape pShape, Direction pTo) {
        VoxelShape[] buffer = new VoxelShape[]{pShape, Shapes.m_83040_()};

        // North, or any facing not listed, gets zero turns and returns the input shape unchanged.
        int times = switch (pTo) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };

        for (int i = 0; i < times; i++) {
            // Y축 기준으로 모든 XZ 좌표를 회전 (90도)
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83113_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX), BooleanOp.f_82695_);
            });
            // Each pass's result feeds the next pass, and slot 1 restarts empty, so each pass
            // holds only freshly rotated boxes.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }
}
