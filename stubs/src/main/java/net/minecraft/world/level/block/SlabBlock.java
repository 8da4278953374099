// Stand-in for Minecraft 1.20.1's SlabBlock (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A slab: bottom, top or double, and waterlogged, set plainly at placement. */
public class SlabBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Unlike vanilla, this stub has no updateShape override, so a waterlogged slab schedules no
     * water tick when a neighbour changes.
     */
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public SlabBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(TYPE, SlabType.BOTTOM).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(TYPE, WATERLOGGED); }

    /** Placed into a slab of the same kind it becomes a double slab; a click on an underside, or high on a side, makes a top slab. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState there = context.m_43725_().m_8055_(context.m_8083_());
        if (there.m_60713_(this)) return there.m_61124_(TYPE, SlabType.DOUBLE).m_61124_(WATERLOGGED, false);
        FluidState fluid = context.m_43725_().m_6425_(context.m_8083_());
        return m_49966_().m_61124_(TYPE, StairBlock.placesTop(context) ? SlabType.TOP : SlabType.BOTTOM)
                .m_61124_(WATERLOGGED, fluid.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(TYPE)) {
            case DOUBLE -> Shapes.m_83144_();
            case TOP -> Shapes.m_83048_(0, 0.5, 0, 1, 1, 1);
            case BOTTOM -> Shapes.m_83048_(0, 0, 0, 1, 0.5, 1);
        };
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
