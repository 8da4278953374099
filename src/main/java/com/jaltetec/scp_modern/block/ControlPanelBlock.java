/*
 * Defines a horizontally facing block whose collision box is three blocks wide across its facing.
 * The box spans -1 to 2 on X when the block faces north or south, and on Z when it faces east or
 * west, and it is one block high and one block deep. Placement sets facing to the opposite of the
 * context's direction.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 制御パネル — 設置方向に応じて横3ブロック幅の当たり判定を持つ水平向きブロック。
 */
public class ControlPanelBlock extends HorizontalDirectionalBlock {

    /** 方位別 VoxelShape */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(
            -1.0, 0, 0,
            2.0, 1.0, 1.0);
    /**
     * South can reuse the north box because the box is centred on the block along X, at (-1 + 2) /
     * 2 = 0.5, and covers the full block along Z, so a half turn covers the same cells; the same
     * holds for east and west.
     */
    private static final VoxelShape SHAPE_SOUTH = SHAPE_NORTH; // Symmetric on X-axis
    private static final VoxelShape SHAPE_EAST = Shapes.m_83048_(
            0, 0, -1.0,
            1.0, 1.0, 2.0);
    private static final VoxelShape SHAPE_WEST = SHAPE_EAST;

    public ControlPanelBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());
        // デフォルト方位: 北
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Facing comes from m_122424_ on the context's direction, the same rule the other blocks
        // here use.
        return m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    // ==================================================================
    // VoxelShape — ブロック境界系
    // ==================================================================

    @Override
    public VoxelShape m_5940_(BlockState state,
                               BlockGetter level,
                               BlockPos pos,
                               CollisionContext ctx) {
        // Only this shape method is overridden; NORTH and any value not listed fall to the default
        // arm.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            case SOUTH -> SHAPE_SOUTH;
            default    -> SHAPE_NORTH;
        };
    }
}
