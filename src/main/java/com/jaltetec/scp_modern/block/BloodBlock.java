/*
 * Defines a thin, flat floor block with a horizontal direction and a two-value VARIANT property.
 * Its shape is a single box 0.03125 tall that covers the whole footprint. Like the other
 * directional blocks, it builds the north shape once and rotates copies for east, south and west
 * when the class loads. m_5940_ returns the copy that matches the direction.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BloodBlock extends HorizontalDirectionalBlock {
    /**
     * VARIANT takes the values 0 and 1, with both ends included. Placement sets only the
     * direction, so VARIANT keeps the value it has in the state returned by m_49966_.
     */
    public static final net.minecraft.world.level.block.state.properties.IntegerProperty VARIANT =
            net.minecraft.world.level.block.state.properties.IntegerProperty.m_61631_("variant", 0, 1);

    /**
     * SHAPE_NORTH must stay above the rotated fields, because static fields initialize in textual
     * order and the rotations read it.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public BloodBlock() {
        super(Properties.m_284310_()
                .m_60978_(0.1f)
                .m_60955_()
                .m_60910_());
        // The initial state has both properties set: NORTH for the inherited direction and 0 for
        // VARIANT.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // Because this box spans x 0..1 and z 0..1, the quarter-turn mapping in rotateShape sends
        // it to x 0..1, z 0..1 again, so all four shapes cover the same area.
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0, 0.0, 0.0, 1, 0.03125, 1),
                BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // With a difference of -3, adding 4 gives 1 pass instead of a negative count; equal
        // directions give 0 passes.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // One quarter turn: x becomes 1 - maxZ .. 1 - minZ, and z becomes minX .. maxX.
                buffer[1] = Shapes.m_83110_(buffer[1],
                        Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            // The rotated shape feeds the next pass, and the collector restarts so earlier boxes
            // are not carried over.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<net.minecraft.world.level.block.Block, BlockState> builder) {
        // Both properties must be registered here, or the constructor's calls that set them would
        // refer to properties this block's states do not have.
        builder.m_61104_(f_54117_, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            // Any direction outside the four cases falls back to the north shape.
            default -> SHAPE_NORTH;
        };
    }
}
