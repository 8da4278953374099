/*
 * Defines a block that faces the player who places it, renders from its model and keeps one fixed
 * outline whatever its facing.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PlanterBlock extends HorizontalDirectionalBlock {
    /**
     * Block.box takes sixteenths, so this is a square column 10/16 wide, from 3/16 to 13/16 in x
     * and z. Its y range of -16 to 16 fills its own cell and reaches a full block down into the
     * cell below.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3, -16, 3, 13, 16, 13);

    public PlanterBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60978_(2.0f)
                        .m_60955_()
        );
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is set opposite to the player's horizontal look direction; the outline ignores it
        // because the square footprint is centred.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Rendered with its baked block model.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
