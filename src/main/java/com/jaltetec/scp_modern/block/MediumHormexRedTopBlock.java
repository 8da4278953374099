/*
 * Defines a horizontally facing block that occupies half of its cell, namely the half on the side
 * it faces. It shares its map color constant with the plain red variant. The facing is chosen at
 * placement from the context's horizontal direction and stored in the state, and m_5940_ turns
 * that stored facing into one of four fixed boxes.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MediumHormexRedTopBlock extends HorizontalDirectionalBlock {
    /**
     * The boxes split the cell along the facing axis. NORTH is x 0 to 1, y 0 to 1, z 0 to 0.5, and
     * the other three are the same box mirrored or turned to their own side.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(0, 0, 0, 1, 1, 0.5);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83048_(0, 0, 0.5, 1, 1, 1);
    private static final VoxelShape SHAPE_EAST = Shapes.m_83048_(0.5, 0, 0, 1, 1, 1);
    private static final VoxelShape SHAPE_WEST = Shapes.m_83048_(0, 0, 0, 0.5, 1, 1);

    public MediumHormexRedTopBlock() {
        super(Properties
            .m_284310_()
            .m_60913_(2.0F, 6.0F) // strength
            .m_60955_() // no occlusion
            .m_60918_(SoundType.f_56742_) // sound
            .m_284180_(MapColor.f_283913_)); // map color
        // m_7926_ has already added the facing property during the super constructor, so the
        // default state can face NORTH.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            // NORTH resolves through this branch, because no non-horizontal facing can be stored.
            default -> SHAPE_NORTH;
        };
    }
}
