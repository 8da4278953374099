/*
 * Half-thickness directional block whose solid half is set by the horizontal facing property
 * f_54117_ inherited from HorizontalDirectionalBlock. Placement copies the context's direction
 * into that property, and the shape lookup turns it into one of four half-block boxes. Its code
 * matches MediumHormexGrayBlock apart from the class name, so a change to one usually belongs in
 * the other.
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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MediumConcretePanelLightBlock extends HorizontalDirectionalBlock {

    /**
     * Each box spans the full width and height but half the depth; SHAPE_NORTH fills z from 0 to
     * 0.5, the half along the block's north face.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(0, 0, 0, 1, 1, 0.5);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83048_(0, 0, 0.5, 1, 1, 1);
    private static final VoxelShape SHAPE_WEST  = Shapes.m_83048_(0, 0, 0, 0.5, 1, 1);
    private static final VoxelShape SHAPE_EAST  = Shapes.m_83048_(0.5, 0, 0, 1, 1, 1);

    public MediumConcretePanelLightBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2f, 6f)
                .m_60955_()
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_));
        // NORTH is the default facing until placement sets another.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }


    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The direction is stored unchanged, so a context giving SOUTH selects SHAPE_SOUTH, the
        // half at z 0.5–1.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // f_54117_ is this block's only state property, and the constructor and placement both set
        // it.
        builder.m_61104_(new Property[]{f_54117_});
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext collisionContext) {
        // NORTH, and any value not listed, use SHAPE_NORTH.
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
