/*
 * Defines a block whose outline is chosen from eight precomputed shapes by two state properties:
 * the f_54117_ direction and the boolean UP. Two base profiles are built once, each a fifteen-step
 * staircase across the full x width, and each is rotated by quarter turns into four directions.
 * Placement sets UP to false only when the clicked face is DOWN. m_5940_ returns a FLOOR shape
 * when UP is true and a CEILING shape otherwise, picked by direction.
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

@SuppressWarnings("unused")
public class HormixStriadoHorizontalBlackBlock extends HorizontalDirectionalBlock {

    /**
     * In m_5940_, true selects the FLOOR shapes and false selects the CEILING shapes.
     */
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");

    public HormixStriadoHorizontalBlackBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());

        // The default state is NORTH with UP true, which m_5940_ maps to SHAPE_NORTH_FLOOR.
        this.m_49959_(
                this.f_49792_.m_61090_()
                        .m_61124_(f_54117_, Direction.NORTH)
                        .m_61124_(UP, true)
        );
    }

    /**
     * Both base shapes must stay declared above the rotated fields: static initialisers run top to
     * bottom, so a rotated field placed earlier would read null.
     */
    private static final VoxelShape SHAPE_BASE_CEILING = makeShapeBaseCeiling();
    private static final VoxelShape SHAPE_BASE_FLOOR = makeShapeBaseFloor();

    /**
     * Rotating NORTH to NORTH gives zero turns, so this field holds the base floor shape itself,
     * as does SHAPE_NORTH_CEILING for the ceiling base.
     */
    private static final VoxelShape SHAPE_NORTH_FLOOR =
            rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_FLOOR);

    private static final VoxelShape SHAPE_EAST_FLOOR =
            rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_FLOOR);

    private static final VoxelShape SHAPE_SOUTH_FLOOR =
            rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_FLOOR);

    private static final VoxelShape SHAPE_WEST_FLOOR =
            rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_FLOOR);

    private static final VoxelShape SHAPE_NORTH_CEILING =
            rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_CEILING);

    private static final VoxelShape SHAPE_EAST_CEILING =
            rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_CEILING);

    private static final VoxelShape SHAPE_SOUTH_CEILING =
            rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_CEILING);

    private static final VoxelShape SHAPE_WEST_CEILING =
            rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_CEILING);

    /**
     * Step k, for k 1..15, fills y from k/16 to (k+1)/16 and z from 0 to k/16 across x 0..1. For
     * example, k=1 is y 0.0625..0.125 with z 0..0.0625, and k=15 is y 0.9375..1 with z 0..0.9375,
     * so the depth from the z=0 side grows with height.
     */
    private static VoxelShape makeShapeBaseCeiling() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.0625, 0, 1, 0.125, 0.0625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.125, 0, 1, 0.1875, 0.125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.1875, 0, 1, 0.25, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.25, 0, 1, 0.3125, 0.25), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.3125, 0, 1, 0.375, 0.3125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.375, 0, 1, 0.4375, 0.375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.4375, 0, 1, 0.5, 0.4375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.5, 0, 1, 0.5625, 0.5), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.5625, 0, 1, 0.625, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.625, 0, 1, 0.6875, 0.625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.6875, 0, 1, 0.75, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.75, 0, 1, 0.8125, 0.75), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.8125, 0, 1, 0.875, 0.8125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.875, 0, 1, 0.9375, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.9375), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Step k fills y from 0 to k/16 and z from k/16 to (k+1)/16 across x 0..1. For example, k=1 is
     * a strip 1/16 high at z 0.0625..0.125, and k=15 is 0.9375 high at z 0.9375..1, so the height
     * rises toward z=1.
     */
    private static VoxelShape makeShapeBaseFloor() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.0625, 1, 0.0625, 0.125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.125, 1, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.1875, 1, 0.1875, 0.25), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.25, 1, 0.25, 0.3125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.3125, 1, 0.3125, 0.375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.375, 1, 0.375, 0.4375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.4375, 1, 0.4375, 0.5), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.5, 1, 0.5, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.5625, 1, 0.5625, 0.625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.625, 1, 0.625, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.6875, 1, 0.6875, 0.75), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.75, 1, 0.75, 0.8125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.8125, 1, 0.8125, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.875, 1, 0.875, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);

        return shape;
    }

    // Mirrors the shape vertically.
    private static VoxelShape flipShape(VoxelShape shape) {

        VoxelShape[] buffer = new VoxelShape[]{Shapes.m_83040_()};
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                buffer[0] = Shapes.m_83110_(
                        buffer[0],
                        Shapes.m_83048_(minX, 1 - maxY, minZ, maxX, 1 - minY, maxZ)
                )
        );
        return buffer[0];
    }

    // Rotates the shape around the Y axis in 90-degree steps from one facing to another.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {

        // Array slots let the lambda replace the running shapes, which a captured local cannot do:
        // slot 0 is the input to each turn, and slot 1 gathers the turned pieces.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // The +4 keeps the modulo operand non-negative, so times always lands in 0..3; for
        // example, a difference of -2 gives (-2+4)%4 = 2 turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {

            // For each piece, x becomes 1-maxZ..1-minZ and z becomes minX..maxX, with y untouched.
            // For example, a floor strip at x 0..1, z 0.0625..0.125 turns into x 0.875..0.9375, z
            // 0..1.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                            buffer[1] = Shapes.m_83110_(
                                            buffer[1],
                                            Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)
                                    )
                    );
            buffer[0] = buffer[1];
            // Slot 1 needs a fresh start because after the swap it is the same shape as slot 0;
            // reusing it would fold the last turn's pieces into the next.
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {

        Direction clickedFace;

        Direction playerDirection = context.m_8125_();
        boolean up;
        Direction blockDirection;

        // Clicking the DOWN face gives UP false and keeps m_8125_'s direction as it is. Any other
        // face, including side faces, gives UP true and passes the direction through m_122424_.
        clickedFace = context.m_43719_();
        if (clickedFace == Direction.DOWN) {
            up = false;
            blockDirection = playerDirection;
        } else {
            up = true;
            blockDirection = playerDirection.m_122424_();
        }

        return this.m_49966_()
                .m_61124_(f_54117_, blockDirection)
                .m_61124_(UP, up);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // UP is registered alongside f_54117_ because the constructor, placement and m_5940_ all
        // read or set both properties on the state.
        builder.m_61104_(f_54117_, UP);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter block, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(f_54117_);
        boolean up = state.m_61143_(UP);

        // UP true picks from the FLOOR shapes and false from the CEILING shapes. In each switch,
        // the four horizontal directions map to their own rotation, and the default arm returns
        // the SOUTH variant.
        if (up == true) {
            return switch (facing) {
                case NORTH -> SHAPE_NORTH_FLOOR;
                case EAST  -> SHAPE_EAST_FLOOR;
                case SOUTH -> SHAPE_SOUTH_FLOOR;
                case WEST  -> SHAPE_WEST_FLOOR;
                default -> SHAPE_SOUTH_FLOOR;
            };
        } else {
            return switch (facing) {
                case NORTH -> SHAPE_NORTH_CEILING;
                case EAST  -> SHAPE_EAST_CEILING;
                case SOUTH -> SHAPE_SOUTH_CEILING;
                case WEST  -> SHAPE_WEST_CEILING;
                default -> SHAPE_SOUTH_CEILING;
            };
        }
    }
}
