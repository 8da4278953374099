/*
 * Defines a striped concrete panel that faces one of four horizontal directions and gets its
 * outline from 15 full-height boxes in a diagonal staircase. makeShape builds the north-facing
 * shape once when the class loads. rotateShape turns that shape by quarter turns to fill the east,
 * south and west static fields, so every shape is cached and none is built per call. Placement
 * writes the facing into the Direction property f_54117_, and m_5940_ maps that value back to one
 * of the four cached shapes. The state handling matches ChartScpBlock's, while the properties add
 * the SoundType and MapColor f_283818_.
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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * CONCRETE PANEL STRIPED — painel com listras diagonais em degraus.
 */

public class ConcretePanelDarkStriadoBlock extends HorizontalDirectionalBlock {
    // --- Concrete Panel Stripado ---
    // 15 listras de 1/16 de largura em degraus diagonais, altura de bloco inteiro.
    private static final VoxelShape SHAPE_NORTH = makeShape();
    /**
     * SHAPE_NORTH is declared above, so it is already built when these rotated copies are computed
     * during static initialisation.
     */
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    /**
     * Stripe i reaches deeper as i grows, so the stripe depths in sixteenths run from 1 to 15 and
     * the column at x 0..0.0625 stays empty. The footprint therefore covers 120/256 of the cell.
     * For example, stripe 7 spans x 0.5..0.5625 and z 0.5..1.0.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // 15 stripes: x1 = (i+1)/16, z1 = (15-i)/16, x2 = (i+2)/16, z2 = 1
        // Stripe 0: x1=0.0625, z1=0.9375, x2=0.125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.9375, 0.125, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 1: x1=0.125, z1=0.875, x2=0.1875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.0, 0.875, 0.1875, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 2: x1=0.1875, z1=0.8125, x2=0.25
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.0, 0.8125, 0.25, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 3: x1=0.25, z1=0.75, x2=0.3125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0.0, 0.75, 0.3125, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 4: x1=0.3125, z1=0.6875, x2=0.375
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0.0, 0.6875, 0.375, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 5: x1=0.375, z1=0.625, x2=0.4375
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.0, 0.625, 0.4375, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 6: x1=0.4375, z1=0.5625, x2=0.5
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.5625, 0.5, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 7: x1=0.5, z1=0.5, x2=0.5625
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5, 0.0, 0.5, 0.5625, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 8: x1=0.5625, z1=0.4375, x2=0.625
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0.0, 0.4375, 0.625, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 9: x1=0.625, z1=0.375, x2=0.6875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625, 0.0, 0.375, 0.6875, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 10: x1=0.6875, z1=0.3125, x2=0.75
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0.0, 0.3125, 0.75, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 11: x1=0.75, z1=0.25, x2=0.8125
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.0, 0.25, 0.8125, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 12: x1=0.8125, z1=0.1875, x2=0.875
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.1875, 0.875, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 13: x1=0.875, z1=0.125, x2=0.9375
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875, 0.0, 0.125, 0.9375, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // Stripe 14: x1=0.9375, z1=0.0625, x2=1.0
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0.0, 0.0625, 1.0, 1.0, 1.0), net.minecraft.world.phys.shapes.BooleanOp.f_82695_);
        // The shape is built from fixed values only, so every call returns an equal shape; it is
        // called once, for SHAPE_NORTH.
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        final VoxelShape[] buffer = {shape, Shapes.m_83040_()};
        // The number of quarter turns is the difference of the two m_122416_ values wrapped into
        // 0..3. For inputs 2 and 0 the count is (0-2+4)%4 = 2, which is a half turn made of two
        // passes.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box is turned a quarter about the vertical line x=0.5, z=0.5. Stripe 14, at x
            // 0.9375..1.0 and z 0.0625..1.0, becomes x 0.0..0.9375 and z 0.9375..1.0. Height is
            // left untouched, because only x and z are swapped.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1],
                        Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            // The accumulated shape feeds the next pass, and clearing buffer[1] stops each pass
            // from merging into the previous output. When times is 0, the loop is skipped and the
            // input shape is returned.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    public ConcretePanelDarkStriadoBlock() {
        // The chain includes m_60955_, as ChartScpBlock does, on top of the float, SoundType and
        // MapColor settings used by the plain concrete panels.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_));
        // Sets north as the default facing; only states produced by m_5573_ or other state changes
        // carry another direction.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Copies the direction returned by m_122424_ for the context into f_54117_ and keeps every
        // other property at its default.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, the state would lack f_54117_, and the m_61124_ calls in the
        // constructor and in m_5573_ could not set it.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Any value not listed, including NORTH, selects SHAPE_NORTH; the other three facings
        // return their pre-rotated copies.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }
}
