/*
 * Defines a horizontally facing block whose outline for each facing is written out as fifteen
 * boxes in sixteenths of a block, several lying outside the block's own space, with x running from
 * -14 to 23 for north. Nothing is rotated at run time. The east, south and west tables are each
 * the previous one turned a quarter clockwise, so an edit to one box must be repeated in all four.
 * Placement sets the facing, and the shape lookup returns the table for that facing.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OfficePcBlock extends HorizontalDirectionalBlock {

    /**
     * Coordinates run 0 to 16 across one block; each combined shape is built once, when the class
     * loads.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(
            Block.m_49796_(0, 0, 2, 16, 1, 9),
            Block.m_49796_(0, 2, 11, 16, 12, 12),
            Block.m_49796_(7, 0, 12, 9, 6, 13),
            Block.m_49796_(6, 0, 12, 10, 1, 14),
            Block.m_49796_(-4, 0, 3, -2, 1, 6),
            Block.m_49796_(-14, 0, 1, -8, 14, 15),
            Block.m_49796_(-13, 1, 0, -12, 13, 1),
            Block.m_49796_(-10, 12, 0, -9, 13, 1),
            Block.m_49796_(-10, 10, 0, -9, 11, 1),
            Block.m_49796_(-13, 11, 15, -12, 13, 16),
            Block.m_49796_(-13, 8, 15, -12, 10, 16),
            Block.m_49796_(-13, 5, 15, -12, 7, 16),
            Block.m_49796_(-4, 0, 11, -1, 5, 13),
            Block.m_49796_(18, 0, 1, 23, 1, 6),
            Block.m_49796_(6, 0, 11, 10, 1, 12)
    );
    /**
     * Each box here is the north box at the same position with x' = 16 - z and z' = x. For
     * example, (0, 0, 2, 16, 1, 9) becomes (7, 0, 0, 14, 1, 16), and (-14, 0, 1, -8, 14, 15)
     * becomes (1, 0, -14, 15, 14, -8).
     */
    private static final VoxelShape SHAPE_EAST = Shapes.m_83124_(
            Block.m_49796_(7, 0, 0, 14, 1, 16),
            Block.m_49796_(4, 2, 0, 5, 12, 16),
            Block.m_49796_(3, 0, 7, 4, 6, 9),
            Block.m_49796_(2, 0, 6, 4, 1, 10),
            Block.m_49796_(10, 0, -4, 13, 1, -2),
            Block.m_49796_(1, 0, -14, 15, 14, -8),
            Block.m_49796_(15, 1, -13, 16, 13, -12),
            Block.m_49796_(15, 12, -10, 16, 13, -9),
            Block.m_49796_(15, 10, -10, 16, 11, -9),
            Block.m_49796_(0, 11, -13, 1, 13, -12),
            Block.m_49796_(0, 8, -13, 1, 10, -12),
            Block.m_49796_(0, 5, -13, 1, 7, -12),
            Block.m_49796_(3, 0, -4, 5, 5, -1),
            Block.m_49796_(10, 0, 18, 15, 1, 23),
            Block.m_49796_(4, 0, 6, 5, 1, 10)
    );
    /**
     * The same turn applied to the east table gives this one; for example, (10, 0, -4, 13, 1, -2)
     * becomes (18, 0, 10, 20, 1, 13).
     */
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83124_(
            Block.m_49796_(0, 0, 7, 16, 1, 14),
            Block.m_49796_(0, 2, 4, 16, 12, 5),
            Block.m_49796_(7, 0, 3, 9, 6, 4),
            Block.m_49796_(6, 0, 2, 10, 1, 4),
            Block.m_49796_(18, 0, 10, 20, 1, 13),
            Block.m_49796_(24, 0, 1, 30, 14, 15),
            Block.m_49796_(28, 1, 15, 29, 13, 16),
            Block.m_49796_(25, 12, 15, 26, 13, 16),
            Block.m_49796_(25, 10, 15, 26, 11, 16),
            Block.m_49796_(28, 11, 0, 29, 13, 1),
            Block.m_49796_(28, 8, 0, 29, 10, 1),
            Block.m_49796_(28, 5, 0, 29, 7, 1),
            Block.m_49796_(17, 0, 3, 20, 5, 5),
            Block.m_49796_(-7, 0, 10, -2, 1, 15),
            Block.m_49796_(6, 0, 4, 10, 1, 5)
    );
    /**
     * One more quarter turn of the south table, e.g. (0, 0, 7, 16, 1, 14) becomes (2, 0, 0, 9, 1,
     * 16); turning this table once more gives back the north table exactly.
     */
    private static final VoxelShape SHAPE_WEST = Shapes.m_83124_(
            Block.m_49796_(2, 0, 0, 9, 1, 16),
            Block.m_49796_(11, 2, 0, 12, 12, 16),
            Block.m_49796_(12, 0, 7, 13, 6, 9),
            Block.m_49796_(12, 0, 6, 14, 1, 10),
            Block.m_49796_(3, 0, 18, 6, 1, 20),
            Block.m_49796_(1, 0, 24, 15, 14, 30),
            Block.m_49796_(0, 1, 28, 1, 13, 29),
            Block.m_49796_(0, 12, 25, 1, 13, 26),
            Block.m_49796_(0, 10, 25, 1, 11, 26),
            Block.m_49796_(15, 11, 28, 16, 13, 29),
            Block.m_49796_(15, 8, 28, 16, 10, 29),
            Block.m_49796_(15, 5, 28, 16, 7, 29),
            Block.m_49796_(11, 0, 17, 13, 5, 20),
            Block.m_49796_(1, 0, -7, 6, 1, -2),
            Block.m_49796_(11, 0, 6, 12, 1, 10)
    );

    public OfficePcBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());
        // Defaults to north, whose table is also the switch fallback.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The facing must be registered here for the constructor, placement and shape lookup to
        // set or read it.
        pBuilder.m_61104_(new Property[]{f_54117_});
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // NORTH is listed explicitly and is also the fallback, so any facing outside the four
        // cases returns the north table.
        return switch ((Direction) pState.m_61143_(f_54117_)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
