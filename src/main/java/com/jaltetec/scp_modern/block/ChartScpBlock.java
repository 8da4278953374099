/*
 * Defines a wall chart block that faces one of four horizontal directions and gets its outline
 * from a shape built from five boxes. The north shape is built once when the class loads. The
 * east, south and west shapes are quarter-turn rotations of it, computed once by rotateShape and
 * stored in static fields. Placement stores the facing in the Direction property f_54117_, and
 * m_5940_ reads that property back to pick one of the four cached shapes. No shape work happens
 * per call.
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
 * Planta de informação colada à parede. HorizontalDirectionalBlock.
 * Hitbox fina que ultrapassa os limites do bloco para os lados e para cima.
 */
public class ChartScpBlock extends HorizontalDirectionalBlock {

    /**
     * Must be initialised before the three rotated fields, because static initialisers run in
     * textual order and each of them reads SHAPE_NORTH.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    // --- Planta de informação: placa com moldura ---
    private static VoxelShape makeShapeNorth() {
        // Each box below is joined into the running shape with BooleanOp f_82695_, starting from
        // the value of m_83040_.
        VoxelShape shape = Shapes.m_83040_();
        // Base plate (x1=-0.9375, y1=0, z1=0.9375, x2=1.9375, y2=1.875, z2=1.0)
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.9375, 0.0, 0.9375, 1.9375, 1.875, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Bottom bar (x1=-0.9375, y1=0, z1=0.875, x2=1.9375, y2=0.125, z2=0.9375)
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.9375, 0.0, 0.875, 1.9375, 0.125, 0.9375), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Left bar (x1=-0.9375, y1=0.125, z1=0.875, x2=-0.8125, y2=1.75, z2=0.9375)
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.9375, 0.125, 0.875, -0.8125, 1.75, 0.9375), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Top edge (x1=-0.9375, y1=1.75, z1=0.875, x2=1.9375, y2=1.875, z2=0.9375)
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.9375, 1.75, 0.875, 1.9375, 1.875, 0.9375), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Right bar (x1=1.8125, y1=0.125, z1=0.875, x2=1.9375, y2=1.75, z2=0.9375)
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.8125, 0.125, 0.875, 1.9375, 1.75, 0.9375), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        final VoxelShape[] buffer = {shape, Shapes.m_83040_()};
        // Counts quarter turns as the difference of the two m_122416_ values, wrapped into 0..3 by
        // the +4 and %4; inputs 3 and 1 give (1-3+4)%4 = 2.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // The lambda cannot assign a local variable, so the array holds the shape being read
            // and the one being accumulated. Each box is turned a quarter about the cell's
            // vertical centre line. For example, the base plate x -0.9375..1.9375, z 0.9375..1.0
            // becomes x 0.0..0.0625, z -0.9375..1.9375.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1],
                        Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            // The result of this pass becomes the input of the next, and the accumulator is reset
            // so boxes from earlier passes are not merged in again. With zero turns, the input
            // shape is returned as is.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    public ChartScpBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0f)
                .m_60955_());
        // Sets the default state to face north, which makes north the fallback facing when no
        // placement context sets it.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Stores the context direction after m_122424_ in f_54117_, leaving every other property
        // at its default.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers f_54117_ so states carry it; the m_61124_ calls in the constructor and
        // placement rely on it existing.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // NORTH falls to the default branch together with any other value.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }
}
