/*
 * Defines a directional wall panel whose outline is a fifteen-column sawtooth, stored in four
 * facings. makeShape builds the north shape once, and rotateShape derives east, south and west
 * from it at class initialisation, so m_5940_ only looks up a field by the f_54117_ facing.
 * Placement sets the facing from the context and has no floor or ceiling variant.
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
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ConcretePanelLightStriadoBlock extends HorizontalDirectionalBlock {
   /**
    * SHAPE_NORTH must stay first, because static fields initialise in order and the other three
    * rotate it.
    */
   private static final VoxelShape SHAPE_NORTH = makeShape();
   private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
   private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
   private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public ConcretePanelLightStriadoBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2f, 6f).m_60955_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283779_));
        // The default state faces NORTH, which m_5940_ maps to the unrotated shape.
        m_49959_(((f_49792_.m_61090_()).m_61124_(f_54117_, Direction.NORTH)));
    }

    /**
     * Builds full-height columns: column k spans x from k/16 to (k+1)/16 and reaches from z = (16
     * − k)/16 to 1, for k = 1 to 15, so depth grows one sixteenth per column and the solid part
     * lies beyond the x + z = 1 diagonal. The first sixteenth of x is empty. Example: the column
     * at x 0.5 to 0.5625 spans z 0.5 to 1.
     */
    private static VoxelShape makeShape() {
        VoxelShape filledVerticalColumns = Shapes.m_83040_();
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.0625, 0.0, 0.9375, 0.125, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.125, 0.0, 0.875, 0.1875, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.1875, 0.0, 0.8125, 0.25, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.25, 0.0, 0.75, 0.3125, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.3125, 0.0, 0.6875, 0.375, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.375, 0.0, 0.625, 0.4375, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.4375, 0.0, 0.5625, 0.5, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.5, 0.0, 0.5, 0.5625, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.5625, 0.0, 0.4375, 0.625, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.625, 0.0, 0.375, 0.6875, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.6875, 0.0, 0.3125, 0.75, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.75, 0.0, 0.25, 0.8125, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.8125, 0.0, 0.1875, 0.875, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.875, 0.0, 0.125, 0.9375, 1.0, 1.0), BooleanOp.f_82695_);
        filledVerticalColumns = Shapes.m_83113_(filledVerticalColumns, Shapes.m_83048_(0.9375, 0.0, 0.0625, 1.0, 1.0, 1.0), BooleanOp.f_82695_);

        return filledVerticalColumns;
    }

    // Rota la forma en pasos de 90° alrededor del eje Y
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // Array slots let the lambda replace the accumulator, which it could not do with a local
        // variable.
        VoxelShape[] buffer = new VoxelShape[] { shape, 
												Shapes.m_83040_() };
        // The plus 4 keeps the count between 0 and 3 when the index difference is negative.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for(int i = 0; i < times; ++i) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Maps x to 1 − z and z to x for one quarter turn about the vertical axis.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // The accumulator is reset before the next turn so that boxes from earlier turns are
            // not carried over.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    public BlockState m_5573_(BlockPlaceContext context) {
       // Facing is m_8125_ passed through m_122424_; unlike the horizontal panel, no condition
       // changes it.
       return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
       builder.m_61104_(new Property[]{f_54117_});
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch ((Direction)state.m_61143_(f_54117_)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            // Any non-horizontal facing falls back to the north shape.
            default -> SHAPE_NORTH;
       };
    }

}
