/*
 * Defines a thin duct slab near the ceiling that can face any horizontal direction. The outline
 * shape is built once as a north-facing box at class load, then rotated into east, south and west
 * copies. The state's facing selects one of the four copies. Placement turns the block toward the
 * placer, and the state also registers a variant number alongside facing.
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

public class DuctsBlock extends HorizontalDirectionalBlock {

    /**
     * Integer state limited to 0..3. The constructor defaults it to 0 and placement never changes
     * it, so new blocks start at 0.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 3);

    /**
     * Must be initialised first, because the three rotated shapes below read it during static
     * initialisation; moved below them it would still be null when passed to rotateShape.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public DuctsBlock() {
        // Hardness 2, with occlusion disabled so faces next to this partial shape are still
        // rendered.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());

        // Default state faces north with variant 0; placement builds on this default.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    /* * * * * * * * * * * * * * * *
     *           Shapes            *
     * * * * * * * * * * * * * * * */
    /**
     * Builds the shape for the duct block following:
     *  x: - 0.0625 -> 1.0625
     *  y: 0.625 -> 1
     *  z: - 0.0625 -> 1.0625
     */
    private static VoxelShape makeShape() {
        // A single box that overhangs the cell by 1/16 on all four horizontal sides and fills the
        // top 6/16 of its height.
        VoxelShape shape = Shapes.m_83040_();
        // TOP
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.0625, 0.625, -0.0625, 1.0625, 1, 1.0625), BooleanOp.f_82695_);

        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.m_83040_() };

        // Number of quarter turns from from to to. Adding 4 keeps the difference non-negative, so
        // a difference of -1 gives (-1 + 4) % 4 = 3 turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box is mapped (x, z) to (1 - z, x) and merged into buffer[1]; the array is used
            // because the lambda cannot reassign a local. This box spans -0.0625..1.0625 on both x
            // and z, and 1 - 1.0625 = -0.0625, so every turn yields the same footprint.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The rotated result becomes the input for the next turn, and the accumulator is reset
            // to empty.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Facing is the opposite of the placer's horizontal direction, so the front of the block
        // points back at the player.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Any facing other than east, south or west falls back to the north shape.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default   -> SHAPE_NORTH;
        };
    }
}
