/*
 * Builds a directional block whose outline is a diagonal staircase of fifteen thin columns. The
 * NORTH version is assembled first, and the other three are quarter-turn copies made once when the
 * class loads. f_54117_, set at placement, is the only input m_5940_ uses to choose among them.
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

public class HomexStriadoGrayTopBlock extends HorizontalDirectionalBlock {

    public HomexStriadoGrayTopBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
        // Defaults f_54117_ to NORTH, so a state that never went through m_5573_ still maps to
        // SHAPE_NORTH.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    // -------------------------------
    // HITBOX
    // -------------------------------

    // Hitbox base para orientação NORTH
    private static final VoxelShape SHAPE_NORTH = makeShape();

    // Hitbox rotacionada para outras direções
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    /**
     * Each rotation reads SHAPE_NORTH, so that field must stay declared first, because static
     * initializers run top to bottom.
     */
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * The fifteen boxes share y 0..1 and a z maximum of 1; each moves one sixteenth along x while
     * its z start drops one sixteenth, from 0.9375 down to 0.0625.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.9375, 0.125, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.0, 0.875, 0.1875, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.0, 0.8125, 0.25, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0.0, 0.75, 0.3125, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0.0, 0.6875, 0.375, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.0, 0.625, 0.4375, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.5625, 0.5, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5, 0.0, 0.5, 0.5625, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.5625, 0.0, 0.4375, 0.625, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.625, 0.0, 0.375, 0.6875, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 0.0, 0.3125, 0.75, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.0, 0.25, 0.8125, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.1875, 0.875, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.875, 0.0, 0.125, 0.9375, 1.0, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.9375, 0.0, 0.0625, 1, 1.0, 1), BooleanOp.f_82695_);

        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // buffer[0] is read and buffer[1] is written; lambdas can only capture effectively final
        // locals, so the swap goes through array slots.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};

        // Counts quarter turns from from to to, kept in 0..3; equal directions give 0, so the loop
        // is skipped and the input shape comes back unchanged.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Rotates each box by x' = 1 - z, z' = x; the midpoint box at x 0.5..0.5625, z
                // 0.5..1 becomes x 0..0.5, z 0.5..0.5625.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX));
            });

            // The rotated shape feeds the next pass, so two passes make a half turn.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    // -------------------------------
    // BLOCKSTATE
    // -------------------------------

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Starts from m_49966_() and replaces only f_54117_, with the m_122424_() of
        // ctx.m_8125_().
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The constructor, m_5573_ and m_5940_ all use f_54117_, so it must be registered here.
        builder.m_61104_(new Property[]{f_54117_});
    }

    // -------------------------------
    // SELECIONA HITBOX PELA DIREÇÃO
    // -------------------------------

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Uses nothing but f_54117_; NORTH and any unlisted value give SHAPE_NORTH.
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
