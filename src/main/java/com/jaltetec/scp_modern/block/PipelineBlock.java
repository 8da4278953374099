/*
 * Defines a horizontally oriented pipe segment that faces the player who places it. It also
 * carries WING_STATE and VERTICAL, which placement resets to 0 and false. Its outline is a
 * rectangular bar whose orientation depends only on the horizontal facing: the NORTH shape is
 * built once, and the other three are derived from it by repeated quarter turns when the class
 * loads.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PipelineBlock extends HorizontalDirectionalBlock {
    /**
     * WING_STATE ranges from 0 to 3; neither it nor VERTICAL is read by this class's placement or
     * shape logic.
     */
    public static final IntegerProperty WING_STATE = IntegerProperty.m_61631_("wing_state", 0, 3);
    public static final BooleanProperty VERTICAL = BooleanProperty.m_61465_("vertical");

    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * The bar spans the full block along x, is half a block tall (y 0.25..0.75) and is 10/16 wide
     * in z (0.1875..0.8125).
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(
                shape,
                Shapes.m_83048_(0.0, 0.25, 0.1875, 1.0, 0.75, 0.8125),
                BooleanOp.f_82695_
        );
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = {shape, Shapes.m_83040_()};

        // Number of clockwise quarter turns, taken from the horizontal data values (SOUTH 0, WEST
        // 1, NORTH 2, EAST 3); adding 4 keeps the difference non-negative before the modulo.
        // Starting from NORTH, EAST gives 1, SOUTH 2 and WEST 3.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // One quarter turn maps each box's x range to 1 - z and its z range to x. The NORTH
            // bar (x 0..1, z 0.1875..0.8125) becomes x 0.1875..0.8125, z 0..1 after one turn, so
            // it runs along z.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(
                            buffer[1],
                            Shapes.m_83048_(1.0D - maxZ, minY, minX, 1.0D - minZ, maxY, maxX)
                    )
            );
            // The rotated result becomes the input of the next turn and the accumulator is
            // cleared, so turns compound instead of being unioned with earlier orientations.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    public PipelineBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60978_(2.0f)
                        .m_60955_()
        );
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(WING_STATE, 0)
                .m_61124_(VERTICAL, false)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is the opposite of the player's horizontal look direction, so the pipe faces the
        // placer.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                .m_61124_(WING_STATE, 0)
                .m_61124_(VERTICAL, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, WING_STATE, VERTICAL);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction dir = state.m_61143_(f_54117_);
        // Only EAST, SOUTH and WEST have their own branches; NORTH falls to the default. SOUTH's
        // two turns give the same bar as NORTH because the box is symmetric about the block's
        // centre.
        return switch (dir) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
