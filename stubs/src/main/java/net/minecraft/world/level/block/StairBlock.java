// Stand-in for Minecraft 1.20.1's StairBlock (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.function.Supplier;

/** Stairs: facing, half (bottom/top) and waterlogged, set plainly at placement. */
public class StairBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * The baseState supplier is ignored here, while vanilla keeps it and passes some block hooks
     * on to the base block.
     */
    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(HALF, Half.BOTTOM).m_61124_(WATERLOGGED, false));
    }

    /**
     * Unlike vanilla stairs, these states have no SHAPE property for straight, inner and outer
     * corners, so stairs never join neighbouring stairs into corners, and placement, shape and
     * mirroring treat every stair as straight.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING, HALF, WATERLOGGED); }

    /** Faces the way the player looks; a click on an underside, or high on a side, makes it upside down. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluid = context.m_43725_().m_6425_(context.m_8083_());
        return m_49966_().m_61124_(FACING, context.m_8125_())
                .m_61124_(HALF, placesTop(context) ? Half.TOP : Half.BOTTOM)
                .m_61124_(WATERLOGGED, fluid.m_76152_() == Fluids.f_76193_);
    }

    /** Host side (stairs and slabs): the upper half was aimed at. */
    static boolean placesTop(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        return face == Direction.DOWN || face != Direction.UP && context.getClickLocation().f_82480_ - context.m_8083_().m_123342_() > 0.5;
    }

    /** A half slab plus the step on the facing side. */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        boolean top = state.m_61143_(HALF) == Half.TOP;
        VoxelShape slab = top ? Shapes.m_83048_(0, 0.5, 0, 1, 1, 1) : Shapes.m_83048_(0, 0, 0, 1, 0.5, 1);
        double y0 = top ? 0 : 0.5, y1 = top ? 0.5 : 1;
        VoxelShape step = switch (state.m_61143_(FACING)) {
            case SOUTH -> Shapes.m_83048_(0, y0, 0.5, 1, y1, 1);
            case WEST -> Shapes.m_83048_(0, y0, 0, 0.5, y1, 1);
            case EAST -> Shapes.m_83048_(0.5, y0, 0, 1, y1, 1);
            default -> Shapes.m_83048_(0, y0, 0, 1, y1, 0.5);
        };
        return Shapes.m_83110_(slab, step);
    }

    /**
     * As with slabs, there is no updateShape override, so a waterlogged stair schedules no water
     * tick, unlike vanilla.
     */
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING))); }
}
