/*
 * Defines a screen block that faces one of four horizontal directions and is drawn through its
 * block entity rather than a block model. Its collision shape is two blocks wide and centred on
 * its own cell. That shape is built for NORTH once and rotated into the other three facings, and
 * m_5940_ selects one by FACING. Placement sets only FACING, so VARIANT keeps the default of 0,
 * and each placed block gets its own InformationScreenBlockEntity.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.InformationScreenBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Pantalla de información.
 * Se orienta hacia el jugador que la coloca.
 * Tiene 3 variantes visuales (VARIANT 0, 1, 2) y se renderiza mediante su block entity.
 */
public class InformationScreenBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING  = BlockStateProperties.f_61374_; // NORTH/SOUTH/EAST/WEST
    /**
     * The allowed values are 0, 1 and 2 inclusive, and the default state uses 0.
     */
    public static final IntegerProperty   VARIANT = IntegerProperty.m_61631_("variant", 0, 2);

    private static final VoxelShape SHAPE_NORTH   = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST    = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH   = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST    = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public InformationScreenBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2f)
                .m_60955_()
                .m_60988_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    // ─── FORMAS DE COLISIÓN ───────────────────────────────────────────────────
    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        // The main panel runs from x -0.5 to 1.5, half a block past each side of the cell. The
        // remaining boxes stay within that x range, and five of them reach back to z=1.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.5, 0, 0.5625, 1.5, 1, 0.9375),       BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.4375, 0.4375, 0.5625, 1.375, 0.9375, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.4375, 0.8125, 0.875, 1.375, 0.9375, 1),       BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.375,  0.6875, 0.875, -0.3125, 0.8125, 1),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.25,   0.6875, 0.875, -0.1875, 0.8125, 1),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.25,    0.6875, 0.875,  1.3125, 0.8125, 1),     BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(1.125,   0.6875, 0.875,  1.1875, 0.8125, 1),     BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Rota la forma de 'from' a 'to'.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // No rotate if from == to (same direction)
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Rotation also holds for coordinates outside 0..1. After one turn, the NORTH panel x
        // -0.5..1.5, z 0.5625..0.9375 becomes x 0.0625..0.4375, z -0.5..1.5, so the overhang moves
        // onto the z axis.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // Swapping in the result and emptying the accumulator means each pass works only on
            // the previous orientation.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    // ─── COLOCACIÓN ──────────────────────────────────────────────────────────

    /**
     * El bloque siempre queda orientado HACIA el jugador (opuesto a donde mira).
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // VARIANT is not set here, so it keeps the default state's value of 0.
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    // ─── PROPIEDADES ─────────────────────────────────────────────────────────

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // VARIANT must be registered even though placement never sets it, because the constructor
        // sets it in the default state.
        builder.m_61104_(FACING, VARIANT);
    }

    // ─── SHAPE ───────────────────────────────────────────────────────────────

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only EAST, SOUTH and WEST are matched; any other FACING, NORTH included, falls to the
        // NORTH shape.
        switch((Direction) state.m_61143_(FACING)) {
            case EAST: return SHAPE_EAST;
            case SOUTH: return SHAPE_SOUTH;
            case WEST: return SHAPE_WEST;
            default: return SHAPE_NORTH;
        }
    }

    // ─── RENDER + BLOCK ENTITY ───────────────────────────────────────────────

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to the block entity's renderer instead of a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // This is called for each placed block, so every position gets its own entity constructed
        // with that pos and state.
        return new InformationScreenBlockEntity(pos, state);
    }
}
