/*
 * Gives a rotatable block a fifteen-step staircase outline. The outline is built once for NORTH
 * when the class loads and turned in quarter steps for EAST, SOUTH and WEST. The placement method
 * stores a direction in f_54117_, and m_5940_ reads it back to return one of the four prebuilt
 * shapes.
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

public class HomexStriadoBlueTopBlock extends HorizontalDirectionalBlock {

    public HomexStriadoBlueTopBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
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
     * Static fields initialize in textual order, so SHAPE_NORTH must stay declared above these
     * rotations or rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    /**
     * Box k spans the full height, with x from (k+1)/16 to (k+2)/16 and z from (15-k)/16 to 1, so
     * the depth grows by one sixteenth per step.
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
        // Slot 0 holds the shape being read and slot 1 the one being built; the array lets the
        // lambda below replace a shape, which a captured local cannot do.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};

        // Adding 4 keeps the count in 0..3 when the difference is negative: values 0 for to and 3
        // for from give (0 - 3 + 4) % 4 = 1.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Maps x to 1 - z and z to x, a quarter turn about the block's vertical centre
                // line, leaving y alone: x 0.0625..0.125, z 0.9375..1 becomes x 0..0.0625, z
                // 0.0625..0.125.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX));
            });

            buffer[0] = buffer[1];
            // Cleared so the next pass does not keep boxes from this one.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    // -------------------------------
    // BLOCKSTATE
    // -------------------------------

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Sets only f_54117_, to ctx.m_8125_() passed through m_122424_(); m_5940_ later reads
        // this value to pick the outline.
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_});
    }

    // -------------------------------
    // SELECIONA HITBOX PELA DIREÇÃO
    // -------------------------------

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Level, pos and ctx are ignored; any value besides EAST, SOUTH and WEST falls to
        // SHAPE_NORTH, and the shared static shapes are returned rather than new ones.
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
