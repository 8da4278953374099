/*
 * Defines a directional panel block whose outline is a sixteen-step ramp, chosen by a horizontal
 * facing (f_54117_) and the boolean UP. A floor ramp and a ceiling ramp are built once, and
 * rotateShape turns each into four facings, giving eight precomputed static shapes. Placement
 * derives UP and facing from the context, and m_5940_ picks one stored shape per state without
 * building any geometry per call.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ConcretePanelDarkStriadoHorizontalBlock extends HorizontalDirectionalBlock {
     /**
      * True selects the floor ramp shapes and false the ceiling ones; placement sets it false only
      * when the context's m_43719_ direction is DOWN.
      */
     public static final BooleanProperty UP = BooleanProperty.m_61465_("up");

     /**
      * Static initialisers run in textual order, so both base shapes must stay above the rotated
      * fields that read them, or rotateShape would receive null.
      */
     private static final VoxelShape SHAPE_BASE_FLOOR = makeShapeFloor(); // Suelo (orientado al norte)
     private static final VoxelShape SHAPE_BASE_CEILING = makeShapeCeiling(); // Techo (orientado al norte)

     private static final VoxelShape SHAPE_NORTH_FLOOR = rotateShape(Direction.NORTH, Direction.NORTH,
               SHAPE_BASE_FLOOR);
     private static final VoxelShape SHAPE_EAST_FLOOR = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_FLOOR);
     private static final VoxelShape SHAPE_SOUTH_FLOOR = rotateShape(Direction.NORTH, Direction.SOUTH,
               SHAPE_BASE_FLOOR);
     private static final VoxelShape SHAPE_WEST_FLOOR = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_FLOOR);

     private static final VoxelShape SHAPE_NORTH_CEILING = rotateShape(Direction.NORTH, Direction.NORTH,
               SHAPE_BASE_CEILING);
     private static final VoxelShape SHAPE_EAST_CEILING = rotateShape(Direction.NORTH, Direction.EAST,
               SHAPE_BASE_CEILING);
     private static final VoxelShape SHAPE_SOUTH_CEILING = rotateShape(Direction.NORTH, Direction.SOUTH,
               SHAPE_BASE_CEILING);
     private static final VoxelShape SHAPE_WEST_CEILING = rotateShape(Direction.NORTH, Direction.WEST,
               SHAPE_BASE_CEILING);

     /**
      * The default state faces NORTH with UP true, which m_5940_ maps to the unrotated floor ramp.
      */
     public ConcretePanelDarkStriadoHorizontalBlock() {
          super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 6.0f)
                    .m_60955_().m_60918_(SoundType.f_56742_)
                    .m_284180_(MapColor.f_283818_));
          this.m_49959_(((this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH))
                    .m_61124_(UP, true)));
     }

     /**
      * Stacks fifteen full-width boxes: box k spans z from k/16 to (k+1)/16 and rises to height
      * k/16, for k = 1 to 15, so the solid part lies below the y = z diagonal and climbs one
      * sixteenth per sixteenth of depth. The first sixteenth of z is empty. Example: the box at z
      * 0.5 to 0.5625 is 0.5 high.
      */
     private static VoxelShape makeShapeFloor() {
          VoxelShape filledHorizontalRows = Shapes.m_83040_();
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.0625, 1.0, 0.0625, 0.125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.125, 1.0, 0.125, 0.1875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.1875, 1.0, 0.1875, 0.25), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.25, 1.0, 0.25, 0.3125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.3125, 1.0, 0.3125, 0.375), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.375, 1.0, 0.375, 0.4375), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.4375, 1.0, 0.4375, 0.5), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.5, 1.0, 0.5, 0.5625), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.5625, 1.0, 0.5625, 0.625), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.625, 1.0, 0.625, 0.6875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.6875, 1.0, 0.6875, 0.75), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.75, 1.0, 0.75, 0.8125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.8125, 1.0, 0.8125, 0.875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.875, 1.0, 0.875, 0.9375), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0, 0.9375, 1.0, 0.9375, 1.0), BooleanOp.f_82695_);
          return filledHorizontalRows;
     }

     /**
      * Mirrors the floor ramp across the y = z diagonal: box k spans height k/16 to (k+1)/16 and
      * reaches from z = 0 to k/16, so the solid part lies above that line. Neither ramp fills the
      * sixteenth-sized cells on the diagonal itself. Example: the layer at y 0.5 to 0.5625 reaches
      * z = 0.5.
      */
     private static VoxelShape makeShapeCeiling() {
          VoxelShape filledHorizontalRows = Shapes.m_83040_();
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.0625, 0.0, 1.0, 0.125, 0.0625), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.125, 0.0, 1.0, 0.1875, 0.125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.1875, 0.0, 1.0, 0.25, 0.1875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.25, 0.0, 1.0, 0.3125, 0.25), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.3125, 0.0, 1.0, 0.375, 0.3125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.375, 0.0, 1.0, 0.4375, 0.375), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.4375, 0.0, 1.0, 0.5, 0.4375), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.5, 0.0, 1.0, 0.5625, 0.5), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.5625, 0.0, 1.0, 0.625, 0.5625), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.625, 0.0, 1.0, 0.6875, 0.625), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.6875, 0.0, 1.0, 0.75, 0.6875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.75, 0.0, 1.0, 0.8125, 0.75), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.8125, 0.0, 1.0, 0.875, 0.8125), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.875, 0.0, 1.0, 0.9375, 0.875), BooleanOp.f_82695_);
          filledHorizontalRows = Shapes.m_83113_(filledHorizontalRows,
                    Shapes.m_83048_(0.0, 0.9375, 0.0, 1.0, 1.0, 0.9375), BooleanOp.f_82695_);
          return filledHorizontalRows;
     }

     // Rota la forma en pasos de 90° alrededor del eje Y
     private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
          // The lambda below may not assign to local variables, so slot 0 holds the shape being
          // turned and slot 1 collects the rotated boxes.
          VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };
          // Adding 4 before the modulo keeps a negative difference in range: a difference of -1
          // gives 3 quarter turns, and 0 gives none, which returns the input unchanged.
          int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
          for (int i = 0; i < times; ++i) {
               // Each box is turned a quarter about the vertical axis by mapping x to 1 − z and z
               // to x, keeping its height. Example: x 0 to 0.0625, z 0.5 to 1 becomes x 0 to 0.5,
               // z 0 to 0.0625.
               buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes
                         .m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX)));
               // The result feeds the next turn, and the accumulator restarts from m_83040_ so
               // that turns compound instead of mixing with earlier boxes.
               buffer[0] = buffer[1];
               buffer[1] = Shapes.m_83040_();
          }
          return buffer[0];
     }

     public BlockState m_5573_(BlockPlaceContext context) {
          // A floor panel takes m_8125_ passed through m_122424_, while a ceiling panel takes
          // m_8125_ unchanged, so the two ramps orient from the same context direction in opposite
          // senses.
          boolean up = context.m_43719_() != Direction.DOWN;
          Direction facing = up ? context.m_8125_().m_122424_() : context.m_8125_();
          return this.m_49966_().m_61124_(f_54117_, facing).m_61124_(UP, up);
     }

     protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
          // Both properties must be declared, because the constructor, placement and shape lookup
          // set or read both of them.
          builder.m_61104_(new Property[] { f_54117_, UP });
     }

     public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
          boolean isFloor = state.m_61143_(UP);
          return switch ((Direction) state.m_61143_(f_54117_)) {
               case NORTH -> isFloor ? SHAPE_NORTH_FLOOR : SHAPE_NORTH_CEILING;
               case EAST -> isFloor ? SHAPE_EAST_FLOOR : SHAPE_EAST_CEILING;
               case SOUTH -> isFloor ? SHAPE_SOUTH_FLOOR : SHAPE_SOUTH_CEILING;
               case WEST -> isFloor ? SHAPE_WEST_FLOOR : SHAPE_WEST_CEILING;
               // Any facing outside the four horizontal cases falls back to the north shapes, so
               // the switch always yields a shape.
               default -> isFloor ? SHAPE_NORTH_FLOOR : SHAPE_NORTH_CEILING;
          };
     }
}
