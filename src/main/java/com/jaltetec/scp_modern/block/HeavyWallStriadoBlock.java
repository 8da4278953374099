/*
 * Builds a full-height block with a stepped footprint that turns to four horizontal facings. A
 * north-facing profile is built once and rotated into the east, south and west shapes when the
 * class loads. Placement derives the facing from the player's horizontal direction, and the shape
 * lookup maps the stored facing back to one of the four precomputed shapes. Unlike the
 * floor/ceiling variant, it has no UP flag and uses its own shorter property chain.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HeavyWallStriadoBlock extends HorizontalDirectionalBlock {
    /**
     * The north shape is the unrotated base, so the lookup's default branch returns makeShape's
     * profile directly.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public HeavyWallStriadoBlock(){
        // A shorter property chain than the other heavy wall blocks, ending in the same final call
        // as the floor/ceiling stepped block.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2f)
                .m_60955_());
        // The default state faces north; facing is the only property declared in the builder
        // method.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Joins fifteen full-height columns into a stepped footprint anchored on the south edge.
     * Column k (k from 1 to 15) spans x k/16 to (k+1)/16 and z (16 - k)/16 to 1, so the columns
     * get deeper toward the east. The column at x 0.5 to 0.5625 reaches back to z 0.5, and the
     * strip x 0 to 0.0625 stays empty.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625d, 0d, 0.9375d, 0.125d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125d, 0d, 0.875d, 0.1875d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875d, 0d, 0.8125d, 0.25d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25d, 0d, 0.75d, 0.3125d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125d, 0d, 0.6875d, 0.375d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375d, 0d, 0.625d, 0.4375d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375d, 0d, 0.5625d, 0.5d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5d, 0d, 0.5d, 0.5625d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625d, 0d, 0.4375d, 0.625d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625d, 0d, 0.375d, 0.6875d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875d, 0d, 0.3125d, 0.75d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75d, 0d, 0.25d, 0.8125d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125d, 0d, 0.1875d, 0.875d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875d, 0d, 0.125d, 0.9375d, 1d, 1d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375d, 0d, 0.0625d, 1d, 1d, 1d), BooleanOp.f_82695_);
        return shape;
    }

    // Rotates the shape clockwise around the vertical axis in 90-degree steps, from one facing to another
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // An array lets the lambda reassign the shape being built, which it could not do with a
        // plain captured local.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // The +4 keeps the count at 0 to 3 quarter turns even when to comes before from. When from
        // equals to, the input is returned as is.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for(int i = 0; i < times; ++i) {
            // Maps each box from (x, z) to (1 - z, x) and keeps y. For example, the first column,
            // x 0.0625 to 0.125, z 0.9375 to 1, becomes x 0 to 0.0625, z 0.0625 to 0.125.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // Feeds this step's result into the next turn and starts slot 1 empty again, so boxes
            // are not added twice.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Stores the player's horizontal direction after m_122424_ as the facing. Unlike the
        // floor/ceiling variant, the clicked face plays no part here.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_});
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The switch lists east, south and west; north and any other value fall to the default
        // base shape.
        Direction facing = (Direction) state.m_61143_(f_54117_);
        return switch (facing) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
