/*
 * Facing block with a three-value VARIANT whose shape is an open shelf unit in the back half of
 * the block space. The unit has base, top, back and side boards, a middle shelf and two rows of
 * five books. The NORTH shape is built from boxes once, then rotated by quarter turns into the
 * other three facings at class load. m_5940_ selects a shape by FACING, and placement sets FACING
 * from the context while VARIANT keeps its default of 0.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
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

public class BookshelfBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Allows 0 to 2; this class only ever sets the default of 0.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 2);
    
    // Сохраняем исходный контур блока
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public BookshelfBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60978_(2.0F)
            .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(VARIANT, 0));
    }

    /**
     * Coordinates are in block units 0 to 1. Every box has z of 0.5 or more, so the unit fills the
     * half toward z = 1.
     */
    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        
        // Bottom board, 0.0625 thick; the next box is the matching top board at y 0.9375 to 1.
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0, 0.0, 0.5, 1.0, 0.0625, 1.0), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0, 0.9375, 0.5, 1.0, 1.0, 1.0), 
            BooleanOp.f_82695_);
            
        // Back panel, followed by the right and left side walls that fill the height between base
        // and top.
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0, 0.0625, 0.9375, 1.0, 0.9375, 1.0), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.9375, 0.0625, 0.5, 1.0, 0.9375, 0.9375), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0, 0.0625, 0.5, 0.0625, 0.9375, 0.9375), 
            BooleanOp.f_82695_);
            
        // Middle shelf that divides the interior at y 0.4375 to 0.5625.
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.0625, 0.4375, 0.5, 0.9375, 0.5625, 0.9375), 
            BooleanOp.f_82695_);
            
        // Lower row of five books, each 0.125 wide on a 0.15625 pitch (x from 0.125 up to 0.75).
        // They stand on the base up to y 0.40625 and are set back from z 0.5 to 0.53125.
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.75, 0.0625, 0.53125, 0.875, 0.40625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.59375, 0.0625, 0.53125, 0.71875, 0.40625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.4375, 0.0625, 0.53125, 0.5625, 0.40625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.28125, 0.0625, 0.53125, 0.40625, 0.40625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.125, 0.0625, 0.53125, 0.25, 0.40625, 0.875), 
            BooleanOp.f_82695_);
            
        // The upper row repeats the same five x positions, standing on the middle shelf up to y
        // 0.90625.
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.125, 0.5625, 0.53125, 0.25, 0.90625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.28125, 0.5625, 0.53125, 0.40625, 0.90625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.4375, 0.5625, 0.53125, 0.5625, 0.90625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.59375, 0.5625, 0.53125, 0.71875, 0.90625, 0.875), 
            BooleanOp.f_82695_);
            
        shape = Shapes.m_83113_(shape, 
            Shapes.m_83048_(0.75, 0.5625, 0.53125, 0.875, 0.90625, 0.875), 
            BooleanOp.f_82695_);
            
        return shape;
    }
    
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        
        // Adding 4 keeps the step count non-negative before % 4.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Turns every box a quarter turn via (1-maxZ, minY, minX, 1-minZ, maxY, maxX). For
            // example, the book at x 0.75–0.875, z 0.53125–0.875 becomes x 0.125–0.46875, z
            // 0.75–0.875. The array holds the results because a lambda cannot reassign a local.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> 
                buffer[1] = Shapes.m_83110_(buffer[1], 
                    Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            // Cleared so that each pass gathers only its own boxes.
            buffer[1] = Shapes.m_83040_();
        }
        
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Only FACING comes from the context; VARIANT keeps the default of 0 set in the
        // constructor.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here for the constructor's default state to set them.
        pBuilder.m_61104_(FACING, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            // Covers UP and DOWN, which a switch over Direction must handle to be exhaustive.
            default -> SHAPE_NORTH;
        };
    }
}
