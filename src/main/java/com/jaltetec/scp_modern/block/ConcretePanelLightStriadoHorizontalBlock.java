/*
 * Defines a horizontally facing block shaped as a fifteen-step ramp. It has a floor form that
 * rises along one side and a ceiling form that hangs from above. Both base shapes are built once
 * from stacked boxes, turned into the four horizontal facings by rotateShape, and cached in static
 * fields. Placement sets the facing and the UP flag from the clicked face and the player's
 * direction. The shape lookup then picks one of the eight cached shapes from those two state
 * values.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ConcretePanelLightStriadoHorizontalBlock extends HorizontalDirectionalBlock {
    public ConcretePanelLightStriadoHorizontalBlock() {
        super(Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283779_)
        );
        // The default state is NORTH with UP true, which is the floor form. UP is static, so it is
        // already set when this constructor runs even though it is declared below.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(UP, true)
        );
    }

    /**
     * True selects the floor form and false the ceiling form. It is only usable on states because
     * m_7926_ registers it.
     */
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");

    /**
     * Both base shapes model the NORTH facing, which is why every rotated copy below starts from
     * NORTH.
     */
    private static final VoxelShape SHAPE_BASE_FLOOR = makeShapeFloor();
    private static final VoxelShape SHAPE_BASE_CEILING = makeShapeCeiling();

    /**
     * These are built once at class load, so the shape lookup never rotates anything per call. The
     * NORTH entries take zero turns and are the base shapes unchanged.
     */
    private static final VoxelShape SHAPE_NORTH_FLOOR = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_EAST_FLOOR = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_SOUTH_FLOOR = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_FLOOR);
    private static final VoxelShape SHAPE_WEST_FLOOR = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_FLOOR);

    private static final VoxelShape SHAPE_NORTH_CEILING = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_EAST_CEILING = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_SOUTH_CEILING = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_CEILING);
    private static final VoxelShape SHAPE_WEST_CEILING = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_CEILING);


    /**
     * Joins fifteen slabs, each one sixteenth deep along Z. Slab i spans z from i/16 to (i+1)/16
     * and y from 0 to i/16, so the surface climbs one sixteenth per step toward z = 1. The band
     * from z 0 to 1/16 stays empty, and the last slab is 15/16 high.
     */
    private static VoxelShape makeShapeFloor() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 1.0 / 16, 1, 1.0 / 16, 2.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 2.0 / 16, 1, 2.0 / 16, 3.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 3.0 / 16, 1, 3.0 / 16, 4.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 4.0 / 16, 1, 4.0 / 16, 5.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 5.0 / 16, 1, 5.0 / 16, 6.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 6.0 / 16, 1, 6.0 / 16, 7.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 7.0 / 16, 1, 7.0 / 16, 8.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 8.0 / 16, 1, 8.0 / 16, 9.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 9.0 / 16, 1, 9.0 / 16, 10.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 10.0 / 16, 1, 10.0 / 16, 11.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 11.0 / 16, 1, 11.0 / 16, 12.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 12.0 / 16, 1, 12.0 / 16, 13.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 13.0 / 16, 1, 13.0 / 16, 14.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 14.0 / 16, 1, 14.0 / 16, 15.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0, 15.0 / 16, 1, 15.0 / 16, 16.0 / 16), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Hangs the ramp from the top. Band i spans y from i/16 to (i+1)/16 and z from 0 to i/16, so
     * lower bands are shallower. The bottom band from y 0 to 1/16 is empty, and the top band
     * reaches z = 15/16.
     */
    private static VoxelShape makeShapeCeiling() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 1.0 / 16, 0, 1, 2.0 / 16, 1.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 2.0 / 16, 0, 1, 3.0 / 16, 2.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 3.0 / 16, 0, 1, 4.0 / 16, 3.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 4.0 / 16, 0, 1, 5.0 / 16, 4.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 5.0 / 16, 0, 1, 6.0 / 16, 5.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 6.0 / 16, 0, 1, 7.0 / 16, 6.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 7.0 / 16, 0, 1, 8.0 / 16, 7.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 8.0 / 16, 0, 1, 9.0 / 16, 8.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 9.0 / 16, 0, 1, 10.0 / 16, 9.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 10.0 / 16, 0, 1, 11.0 / 16, 10.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 11.0 / 16, 0, 1, 12.0 / 16, 11.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 12.0 / 16, 0, 1, 13.0 / 16, 12.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 13.0 / 16, 0, 1, 14.0 / 16, 13.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 14.0 / 16, 0, 1, 15.0 / 16, 14.0 / 16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 15.0 / 16, 0, 1, 16.0 / 16, 15.0 / 16), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Turns a shape about the vertical axis by the number of quarter turns between the two
     * directions' horizontal indices.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // A lambda cannot assign local variables, so both shapes live in an array. Slot 0 holds
        // the current shape and slot 1 gathers the turned boxes.
        VoxelShape[] buffer = {shape, Shapes.m_83040_()};

        // Adding 4 keeps the value non-negative before the modulo. With horizontal indices SOUTH
        // 0, WEST 1, NORTH 2 and EAST 3, NORTH to EAST gives (3 - 2 + 4) % 4 = 1 turn and NORTH to
        // WEST gives 3 turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box maps x to 1 - z and z to x, keeping y. For example, the top floor slab at x
            // 0..1, z 15/16..1 becomes x 0..1/16, z 0..1.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1],
                    Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // Swaps in the turned shape and resets the accumulator, so the next turn starts from
            // empty instead of adding to this result.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }


    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Clicking the underside of a block gives the ceiling form. Any other face, including the
        // top and the sides, gives the floor form.
        boolean up = context.m_43719_() != Direction.DOWN;
        // Floor pieces take the opposite of the player's horizontal direction, while ceiling
        // pieces take that direction itself.
        Direction facing = up ? context.m_8125_().m_122424_() : context.m_8125_();

        return m_49966_().m_61124_(f_54117_, facing)
                .m_61124_(UP, up);
    }


    /**
     * Both properties must be registered here, because setting a property on a state that lacks it
     * fails.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, UP);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // UP true selects a floor shape and false a ceiling shape.
        boolean up = state.m_61143_(UP);

        VoxelShape shape;
        // NORTH has no case of its own and falls to the default branch, as would any unlisted
        // value.
        switch ((Direction) state.m_61143_(f_54117_)) {
            case EAST -> shape = up ? SHAPE_EAST_FLOOR : SHAPE_EAST_CEILING;
            case SOUTH -> shape = up ? SHAPE_SOUTH_FLOOR : SHAPE_SOUTH_CEILING;
            case WEST -> shape = up ? SHAPE_WEST_FLOOR : SHAPE_WEST_CEILING;
            default -> shape = up ? SHAPE_NORTH_FLOOR : SHAPE_NORTH_CEILING;
        }

        return shape;
    }
}
