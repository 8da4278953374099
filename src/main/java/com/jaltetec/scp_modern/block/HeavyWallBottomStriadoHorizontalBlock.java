/*
 * Builds a full-width stepped block that can sit on a floor or hang from a ceiling and turn to
 * four horizontal facings. Two base profiles, both built facing north, are each rotated into four
 * facings when the class loads, giving eight shapes. Placement sets the facing and the floor or
 * ceiling flag from the click. The shape lookup reads both back from the block state and returns
 * one of the eight precomputed shapes.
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

public class HeavyWallBottomStriadoHorizontalBlock extends HorizontalDirectionalBlock {
    // true when placed on a floor, false when placed against a ceiling
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    private static final VoxelShape SHAPE_BASE_FLOOR = makeShapeBaseFloor();
    /**
     * Rotating north to north takes zero steps, so this field holds the base floor shape itself.
     */
    private static final VoxelShape SHAPE_NORTH_FLOOR = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_EAST_FLOOR = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_SOUTH_FLOOR = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_WEST_FLOOR = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_BASE_CEILING = makeShapeBaseCeiling();
    private static final VoxelShape SHAPE_NORTH_CEILING = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_EAST_CEILING = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_SOUTH_CEILING = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_WEST_CEILING = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_CEILING);

    public HeavyWallBottomStriadoHorizontalBlock() {
        // Uses the same property chain as the slab and stairs blocks, plus one final call that
        // those two lack.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(3f, 9f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_()
                .m_60955_());
        // The default state faces north and sits on a floor. UP must stay declared in the builder
        // method below, because this line and placement both set it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(UP, true));
    }

    /**
     * Joins fifteen full-width boxes into a ramp that climbs toward the south edge. Box k (k from
     * 1 to 15) spans z from k/16 to (k+1)/16 and rises to height k/16. So the strip at z 0.5 to
     * 0.5625 is half a block tall, and the northmost strip, z 0 to 0.0625, has no box.
     */
    private static VoxelShape makeShapeBaseFloor() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.0625d, 1d, 0.0625d, 0.125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.125d, 1d, 0.125d, 0.1875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.1875d, 1d, 0.1875d, 0.25d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.25d, 1d, 0.25d, 0.3125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.3125d, 1d, 0.3125d, 0.375d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.375d, 1d, 0.375d, 0.4375d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.4375d, 1d, 0.4375d, 0.5d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.5d, 1d, 0.5d, 0.5625d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.5625d, 1d, 0.5625d, 0.625d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.625d, 1d, 0.625d, 0.6875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.6875d, 1d, 0.6875d, 0.75d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.75d, 1d, 0.75d, 0.8125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.8125d, 1d, 0.8125d, 0.875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.875d, 1d, 0.875d, 0.9375d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0d, 0.9375d, 1d, 0.9375d, 1d), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Mirrors the ramp for a ceiling. Box k fills the layer y k/16 to (k+1)/16 and reaches from
     * the north edge to z k/16, so each higher layer reaches further south. The top layer covers z
     * 0 to 0.9375, and the bottom layer, y 0 to 0.0625, stays empty.
     */
    private static VoxelShape makeShapeBaseCeiling() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.0625d, 0d, 1d, 0.125d, 0.0625d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.125d, 0d, 1d, 0.1875d, 0.125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.1875d, 0d, 1d, 0.25d, 0.1875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.25d, 0d, 1d, 0.3125d, 0.25d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.3125d, 0d, 1d, 0.375d, 0.3125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.375d, 0d, 1d, 0.4375d, 0.375d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.4375d, 0d, 1d, 0.5d, 0.4375d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.5d, 0d, 1d, 0.5625d, 0.5d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.5625d, 0d, 1d, 0.625d, 0.5625d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.625d, 0d, 1d, 0.6875d, 0.625d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.6875d, 0d, 1d, 0.75d, 0.6875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.75d, 0d, 1d, 0.8125d, 0.75d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.8125d, 0d, 1d, 0.875d, 0.8125d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.875d, 0d, 1d, 0.9375d, 0.875d), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0d, 0.9375d, 0d, 1d, 1d, 0.9375d), BooleanOp.f_82695_);
        return shape;
    }

    // Rotates the shape clockwise around the vertical axis in 90-degree steps, from one facing to another
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // The result is kept in an array because the lambda below must reassign it, and Java
        // lambdas can only capture effectively final locals. Slot 0 holds the current shape and
        // slot 1 the shape being built.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 keeps the difference from going negative before the modulo, so times is 0 to 3
        // quarter turns. When from equals to, the loop is skipped and the input comes back
        // unchanged.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps (x, z) to (1 - z, x) and keeps its heights. For example, the box x 0
            // to 1, z 0.0625 to 0.125 becomes x 0.875 to 0.9375, z 0 to 1.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The rotated result becomes the input of the next step, and slot 1 is emptied so that
            // boxes from one step are not carried into the next.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        Direction playerFacing = context.m_8125_();
        // Only a click on the underside of a block gives a ceiling placement; clicks on the top or
        // on any side face set UP to true.
        boolean up = clickedFace != Direction.DOWN;
        // Floor placements pass the player's direction through m_122424_ first, while ceiling
        // placements store it unchanged.
        Direction blockFacing = up ? playerFacing.m_122424_() : playerFacing;
        return this.m_49966_().m_61124_(f_54117_, blockFacing).m_61124_(UP, up);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_, UP});
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This only picks one of the eight precomputed shapes, so no geometry is built per call.
        Direction facing = state.m_61143_(f_54117_);
        boolean up = state.m_61143_(UP);
        if (up) {
            return switch (facing) {
                case NORTH -> SHAPE_NORTH_FLOOR;
                case EAST -> SHAPE_EAST_FLOOR;
                case WEST -> SHAPE_WEST_FLOOR;
                // SOUTH, and any other facing value, falls to this default branch; the ceiling
                // switch below does the same.
                default -> SHAPE_SOUTH_FLOOR;
            };
        } else {
            return switch (facing) {
                case NORTH -> SHAPE_NORTH_CEILING;
                case EAST -> SHAPE_EAST_CEILING;
                case WEST -> SHAPE_WEST_CEILING;
                default -> SHAPE_SOUTH_CEILING;
            };
        }
    }
}
