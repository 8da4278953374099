package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bloque especial que representa la capa de corrosión.
 * 
 * Características:
 * - Altura fija: 1 píxel
 * - Sin colisión
 * - Desaparece si el bloque de soporte es destruido
 * - Puede colocarse sobre cualquier bloque con cara superior sólida
 */
public class CorrosionLayerBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * The only state property; it lets the layer hold a water source in its own space.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    // Forma de contorno: 1 píxel de altura
    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public CorrosionLayerBlock() {
        // Zero hardness and resistance, no occlusion and no collision, and a spawn predicate that
        // rejects every entity type.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(0.0f, 0.0f) // Se rompe al instante
                .m_60955_()
                .m_60910_()
                .m_60922_((state, getter, pos, entityType) -> false));

        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, Boolean.valueOf(false)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos,
            CollisionContext ctx) {
        // The outline is the 1-pixel slab, so the layer can still be targeted and broken even
        // though it has no collision.
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos,
            CollisionContext ctx) {
        // The collision shape is empty, so entities pass through the layer.
        return Shapes.m_83040_();
    }

    /**
     * Solo se puede colocar sobre un bloque con cara superior sólida.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Support is judged only by the block directly below and only by that block's upward face.
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        return belowState.m_60783_(level, below, Direction.UP);
    }

    /**
     * Si el bloque de soporte fue destruido o ya no es válido, elimina este bloque.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction,
            BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Verificar si el bloque de soporte sigue siendo válido.
        if (!state.m_60710_(level, pos)) {
            // This runs for a change on any side, but only the block below decides survival;
            // returning air removes the layer before any water tick is scheduled.
            return Blocks.f_50016_.m_49966_();
        }
        if (state.m_61143_(WATERLOGGED)) {
            // A waterlogged layer must schedule a water tick so the contained water keeps
            // spreading to its neighbours.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        FluidState fluidState = ctx.m_43725_().m_6425_(ctx.m_8083_());
        // Only a water source counts, because flowing water has a different fluid type, so placing
        // into flowing water gives a dry layer.
        return this.m_49966_().m_61124_(WATERLOGGED,
                Boolean.valueOf(fluidState.m_76152_() == Fluids.f_76193_));
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged layer reports a still water source; false means not falling.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false)
                : super.m_5888_(state);
    }

    /**
     * Deja pasar la luz del cielo.
     */
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // Always true, so skylight passes through whether or not the layer is waterlogged.
        return true;
    }
}
