/*
 * Horizontally facing block with a two-value VARIANT property and a thin panel as its shape. The
 * panel is built once for NORTH and turned in quarter steps into the other three facings at class
 * load. m_5940_ then picks a precomputed shape from the facing, so no shape is built per call.
 * Placement sets the facing from the context and leaves VARIANT at the constructor's default of 0.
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BloodUpBlock extends HorizontalDirectionalBlock {
    /**
     * Allows 0 and 1; nothing in this class changes it after the default of 0.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 1);
    
    // Сохраняем оригинальные формы
    private static final VoxelShape SHAPE_NORTH = makeShape();
    /**
     * Static fields initialise in declaration order, so SHAPE_NORTH must stay above these three,
     * or they would rotate a null shape.
     */
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public BloodUpBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60978_(0.1f)
            .m_60955_()
            .m_60910_());
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(f_54117_, Direction.NORTH)
            .m_61124_(VARIANT, 0));
    }

    /**
     * A single box 1/32 thick that covers the whole face at z = 1.0, with x and y spanning 0 to 1.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0, 0.0, 0.96875, 1.0, 1.0, 1.0), 
            BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 keeps the difference non-negative before % 4, so a negative difference still
        // gives a count of quarter turns from 0 to 3.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps to (1-maxZ, minY, minX, 1-minZ, maxY, maxX), a quarter turn about the
            // vertical centre line: the panel at z 0.96875–1 becomes x 0–0.03125, z 0–1. The array
            // lets the lambda replace buffer[1], which it could not do with a plain local.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> 
                buffer[1] = Shapes.m_83110_(buffer[1], 
                    Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            // Emptied so that the next pass collects only its own rotated boxes.
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
