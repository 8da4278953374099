/*
 * Defines a wall-mounted duct of three horizontal strips that can face any horizontal direction.
 * The north-facing shape is built once, then rotated into east, south and west copies when the
 * class loads. Placement sets facing to point at the placer, and the shape lookup picks the
 * precomputed copy for that facing. Facing is the only state property.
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
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DuctsHorizontalBlock extends HorizontalDirectionalBlock {

    /**
     * Must stay above the rotated fields, which read it during static initialisation in
     * declaration order.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public DuctsHorizontalBlock() {
        // Hardness 2, with occlusion disabled so neighbouring faces stay visible around the thin
        // strips.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());

        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    /* * * * * * * * * * * * * * * *
     *           Shapes            *
     * * * * * * * * * * * * * * * */
    /**
     * Builds the shape for the duct block following:
     *  x: 0 -> 0.9375
     *  y: 0.125 -> 0.875
     *  z: 0.875 -> 1
     */
    private static VoxelShape makeShape() {
        // Three strips, each 2/16 tall, span x 0..15/16 along the z = 1 edge of the north-facing
        // base. They sit at y 2..4, 7..9 and 12..14 sixteenths, and the empty gaps between them
        // stay open.
        VoxelShape shape = Shapes.m_83040_();
        // FIRST STRIP
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.125, 0.875, 0.9375, 0.25, 1), BooleanOp.f_82695_);
        // SECOND STRIP
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.75, 0.875, 0.9375, 0.875, 1), BooleanOp.f_82695_);
        // MIDDLE STRIP
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0, 0.4375, 0.875, 0.9375, 0.5625, 1), BooleanOp.f_82695_);

        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.m_83040_() };

        // Quarter turns needed, with +4 so a negative difference still gives a valid count. For
        // example, a difference of -2 gives 2 turns.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Maps (x, z) to (1 - z, x) for each box. For example, a strip at x 0..0.9375, z
            // 0.875..1 becomes x 0..0.125, z 0..0.9375 after one turn, moving it from the z = 1
            // edge to the x = 0 edge.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            // The turned shape feeds the next iteration, and the accumulator is cleared.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Faces opposite the placer's horizontal direction, so the strips end up on the side away
        // from the player.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Facings outside the three listed cases use the north shape.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default   -> SHAPE_NORTH;
        };
    }
}
