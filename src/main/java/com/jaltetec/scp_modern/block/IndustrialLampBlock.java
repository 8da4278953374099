/*
 * Defines a wall-mounted lamp whose brightness is driven by its LIT state, with LIT kept equal to
 * the redstone signal at the lamp's own position. One collision shape is built for NORTH when the
 * class loads and rotated by quarter turns into EAST, SOUTH and WEST copies. m_5940_ picks one of
 * these by FACING. LIT is set from the current signal at placement, then updated in m_6861_ on
 * neighbour changes, but only when level.f_46443_ is false.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Lámpara industrial.
 *
 * Estado LIT:
 *   - lit=true  → emite luz de nivel 15.
 *   - lit=false → no ilumina.
 *
 * LIT sigue la señal de redstone recibida en la posición del bloque.
 */
public class IndustrialLampBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty  LIT     = BlockStateProperties.f_61443_;

    /**
     * The NORTH shape sits toward the high-z side of the cell, spanning z from 0.6875 to just past
     * 1 (1.015625). The other three fields are rotations of it and must stay below it so that it
     * is already set when they are computed.
     */
    private static final VoxelShape SHAPE_NORTH   = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST    = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH   = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST    = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public IndustrialLampBlock() {
        // The light level is read from each state's LIT value, so flipping LIT alone changes the
        // brightness without any other call.
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2f)
                .m_60953_(state -> state.m_61143_(LIT) ? 15 : 0)
                .m_60955_()
                .m_60988_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false));
    }

    // ─── CONSTRUCCIÓN DE FORMAS ───────────────────────────────────────────────

    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875,  0.5,    0.75,       0.8125,  0.9375, 0.9375),       BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125,  0.6875, 0.9375,     0.8125,  0.8125, 1.015625),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875,  0.6875, 1.015625,   0.8125,  0.8125, 1.015625),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875,  0.6875, 0.9375,     0.1875,  0.8125, 1.015625),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.15625, 0.46875,0.6875,     0.84375, 0.96875,0.75),         BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.46875, 0.8125, 0.9375,     0.53125, 0.875,  1),            BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.15625, 0.765625,0.828125,  0.1875,  0.828125,0.890625),   BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125,  0.765625,0.828125,  0.84375, 0.828125,0.890625),   BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Each pass maps a box to x 1-maxZ..1-minZ and z minX..maxX. For example, the NORTH body x
     * 0.1875..0.8125, z 0.75..0.9375 becomes x 0.0625..0.25, z 0.1875..0.8125 after the one turn
     * used for EAST.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // NORTH to NORTH gives zero turns; the other targets give 1 to 3 turns, and the +4 keeps
        // the difference from going negative.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    // ─── COLOCACIÓN ───────────────────────────────────────────────────────────

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Orientado hacia el jugador (opuesto a donde mira); encendido si ya recibe señal de redstone.
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(LIT, ctx.m_43725_().m_276867_(ctx.m_8083_()));
    }

    // ─── PROPIEDADES ─────────────────────────────────────────────────────────

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING and LIT must both be in the state definition, because the constructor, placement
        // and m_6861_ all set them.
        builder.m_61104_(FACING, LIT);
    }

    // ─── SHAPE ───────────────────────────────────────────────────────────────

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Only EAST, SOUTH and WEST are matched; any other value, NORTH included, falls to the
        // default case.
        switch((Direction) state.m_61143_(FACING)) {
            case EAST:  return SHAPE_EAST;
            case SOUTH: return SHAPE_SOUTH;
            case WEST:  return SHAPE_WEST;
            default:    return SHAPE_NORTH;
        }
    }

    // ─── REDSTONE ────────────────────────────────────────────────────────────

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // The state is decided only when level.f_46443_ is false, and the write with flag 3 then
        // carries it to the other side.
        if (!level.f_46443_) {
            boolean hasSignal = level.m_276867_(pos);
            boolean isLit = state.m_61143_(LIT);
            // The lamp writes only on a mismatch. Otherwise, every neighbour change would rewrite
            // the same state and set off a further round of neighbour updates.
            if (hasSignal != isLit) {
                BlockState newState = state.m_61124_(LIT, hasSignal);
                level.m_7731_(pos, newState, 3);
                level.m_7726_().m_7827_().m_7174_(pos);
                level.m_46745_(pos).m_8092_(true);
            }
        }
    }
}
