/*
 * Defines a wall sign block whose state holds a horizontal facing and a variant from 0 to 3, and
 * whose outline depends only on the facing. The north outline is built once from a single box, and
 * the east, south and west outlines are derived from it by quarter-turn rotation when the class
 * loads, so a shape lookup just picks a precomputed constant. The default state and placement both
 * start at variant 0.
 */
package com.jaltetec.scp_modern.signals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Señal dinámica montada en pared.
 * 4 orientaciones cardinales, 4 variantes.
 * Shape muy fina en Z, pegada a la pared.
 */
public class DynamicSignBlock extends HorizontalDirectionalBlock {
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 3);

    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public DynamicSignBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60955_());
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    /**
     * The single box reaches a quarter block past each side in X (from -0.25 to 1.25), spans Y
     * from 0.125 to 0.875, and occupies only the last sixteenth of Z (0.9375 to 1.0).
     */
    private static VoxelShape makeShape() {
        VoxelShape y = Shapes.m_83040_();
        y = Shapes.m_83113_(y, Shapes.m_83048_(-0.25, 0.125, 0.9375, 1.25, 0.875, 1.0), BooleanOp.f_82695_);
        return y;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 before the modulo keeps the count in 0..3 when the target index is lower than
        // the source index; for indices 2 and 3, times is (3 - 2 + 4) % 4 = 1.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each turn maps a box to (1 - maxZ, minY, minX, 1 - minZ, maxY, maxX), so the north
            // slab at Z 0.9375..1.0 becomes a slab at X 0..0.0625 spanning Z -0.25..1.25. The
            // lambda cannot reassign locals, so the array carries the shape being built.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            // The slot is reset so the next turn builds a fresh shape instead of adding onto the
            // one just produced.
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                .m_61124_(VARIANT, 0);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(f_54117_, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
