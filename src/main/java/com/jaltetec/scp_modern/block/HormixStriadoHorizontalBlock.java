/*
 * Defines a block that faces one of four horizontal directions and either stands on the floor or
 * hangs from a ceiling, with a stepped collision shape. Two base shapes, a floor staircase and a
 * ceiling wedge, are built once when the class loads. Each base is turned into four copies by
 * repeated quarter turns about the vertical axis. Placement picks the facing and the UP flag from
 * the clicked face and the player's direction. m_5940_ maps those two state values back to one of
 * the eight precomputed shapes, which every state shares, so no shape is rebuilt per call.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Variante horizontal del bloque Hormix Striado.
 * Puede colocarse en el suelo (UP=true) o en el techo (UP=false),
 * orientado N/S/E/W según la dirección del jugador al colocarlo.
 */
public class HormixStriadoHorizontalBlock extends HorizontalDirectionalBlock {

    /**
     * True selects the floor shape set in m_5940_ and false selects the ceiling set; the
     * constructor makes true the default.
     */
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");

    // ─── FORMAS DE COLISIÓN ───────────────────────────────────────────────────

    private static final VoxelShape SHAPE_BASE_FLOOR   = makeShapeBaseFloor();
    /**
     * The base shape is authored for NORTH, so the NORTH copy takes zero turns and is the base
     * instance itself. The EAST, SOUTH and WEST copies take the number of quarter turns that
     * rotateShape computes from the two directions.
     */
    private static final VoxelShape SHAPE_NORTH_FLOOR  = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_EAST_FLOOR   = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_SOUTH_FLOOR  = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_WEST_FLOOR   = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_BASE_FLOOR);

    /**
     * Static initializers run top to bottom, so each base field must stay above the rotated copies
     * that read it; otherwise rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_BASE_CEILING  = makeShapeBaseCeiling();
    private static final VoxelShape SHAPE_NORTH_CEILING = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_EAST_CEILING  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_SOUTH_CEILING = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_WEST_CEILING  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_BASE_CEILING);

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────

    public HormixStriadoHorizontalBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_());
        // The default state faces NORTH and sits on the floor; m_5573_ replaces both values when
        // the block is placed.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(UP, true));
    }

    // ─── CONSTRUCCIÓN DE FORMAS ───────────────────────────────────────────────

    private static VoxelShape makeShapeBaseCeiling() {
        // Stacks fifteen slabs, each 1/16 tall and spanning the full x width, from y 0.0625 up to
        // 1. The slab whose bottom is at y=k/16 reaches from z=0 to z=k/16, so the lowest slab is
        // 1/16 deep and the top one is 15/16 deep. The result is a wedge that thickens upward, and
        // nothing fills y below 0.0625.
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.0625, 0, 1, 0.125, 0.0625),           BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.125,  0, 1, 0.1875, 0.125),           BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.1875, 0, 1, 0.25,   0.1875),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.25,   0, 1, 0.3125, 0.25),            BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.3125, 0, 1, 0.375,  0.3125),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.375,  0, 1, 0.4375, 0.375),           BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.4375, 0, 1, 0.5,    0.4375),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.5,    0, 1, 0.5625, 0.5),             BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.5625, 0, 1, 0.625,  0.5625),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.625,  0, 1, 0.6875, 0.625),           BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.6875, 0, 1, 0.75,   0.6875),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.75,   0, 1, 0.8125, 0.75),            BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.8125, 0, 1, 0.875,  0.8125),          BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.875,  0, 1, 0.9375, 0.875),           BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.9375, 0, 1, 1,      0.9375),          BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape makeShapeBaseFloor() {
        // Lines up fifteen columns, each 1/16 deep in z and full width in x, and the column
        // starting at z=k/16 rises to height k/16. For example, the column at z 0.5..0.5625 is 0.5
        // tall. The result is a staircase that climbs toward +z, and the strip z 0..0.0625 is left
        // empty.
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.0625,   1, 0.0625, 0.125),  BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.125,    1, 0.125,  0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.1875,   1, 0.1875, 0.25),   BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.25,     1, 0.25,   0.3125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.3125,   1, 0.3125, 0.375),  BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.375,    1, 0.375,  0.4375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.4375,   1, 0.4375, 0.5),    BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.5,      1, 0.5,    0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.5625,   1, 0.5625, 0.625),  BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.625,    1, 0.625,  0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.6875,   1, 0.6875, 0.75),   BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.75,     1, 0.75,   0.8125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.8125,   1, 0.8125, 0.875),  BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.875,    1, 0.875,  0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.9375,   1, 0.9375, 1),      BooleanOp.f_82695_);
        return shape;
    }

    // ─── HELPERS DE FORMA ─────────────────────────────────────────────────────

    private static VoxelShape flipShape(VoxelShape shape) {
        VoxelShape[] buffer = { Shapes.m_83040_() };
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                buffer[0] = Shapes.m_83110_(buffer[0], Shapes.m_83048_(minX, 1 - maxY, minZ, maxX, 1 - minY, maxZ)));
        return buffer[0];
    }

    /**
     * Each pass maps every box of buffer[0] to x 1-maxZ..1-minZ and z minX..maxX, keeping y, which
     * is one quarter turn about the block's vertical centre line. For example, the floor column x
     * 0..1, z 0.0625..0.125 becomes x 0.875..0.9375, z 0..1. The array lets the lambda reassign
     * the accumulator, which a plain local variable could not.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 before the modulo keeps the count in 0..3 when the target's m_122416_ value is
        // lower than the source's. With values 3 (from) and 1 (to), the count is (1-3+4)%4=2
        // turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The rotated result becomes the input of the next pass and the accumulator is
            // emptied, so boxes from earlier orientations never pile up.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    // ─── COLOCACIÓN ───────────────────────────────────────────────────────────

    /**
     * Si el jugador hace clic en la cara inferior de un bloque (DOWN = techo): UP=false, orientado hacia donde mira el jugador.
     * Si el jugador hace clic en cualquier otra cara: UP=true, mira hacia él (opuesto).
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Direction clickedFace = ctx.m_43719_();
        Direction playerFacing = ctx.m_8125_(); // hacia donde mira el jugador

        if (clickedFace == Direction.DOWN) {
            // Clic en techo → bloque cuelga, orientado en la dirección en que mira el jugador
            return this.m_49966_()
                    .m_61124_(f_54117_, playerFacing)
                    .m_61124_(UP, false);
        }

        // Clic en cualquier otra cara (suelo, paredes) → apoya en el suelo
        return this.m_49966_()
                .m_61124_(f_54117_, playerFacing.m_122424_())
                .m_61124_(UP, true);
    }

    // ─── PROPIEDADES ─────────────────────────────────────────────────────────

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // f_54117_ and UP must both be registered here, because the constructor and m_5573_ set
        // both values and setting an unregistered property would throw.
        builder.m_61104_(f_54117_, UP);
    }

    // ─── SHAPE ───────────────────────────────────────────────────────────────

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        Direction facing = (Direction)state.m_61143_(f_54117_);
        boolean up = state.m_61143_(UP);
        // Inside each branch, any facing other than NORTH, EAST or WEST, SOUTH included, falls to
        // the default case and gets the SOUTH shape.
        if (up) {
            switch(facing) {
                case NORTH: return SHAPE_NORTH_FLOOR;
                case EAST:  return SHAPE_EAST_FLOOR;
                case WEST:  return SHAPE_WEST_FLOOR;
                default:    return SHAPE_SOUTH_FLOOR;
            }
        } else {
            switch(facing) {
                case NORTH: return SHAPE_NORTH_CEILING;
                case EAST:  return SHAPE_EAST_CEILING;
                case WEST:  return SHAPE_WEST_CEILING;
                default:    return SHAPE_SOUTH_CEILING;
            }
        }
    }
}
