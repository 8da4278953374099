/*
 * A block with its own AlarmBlockEntity, whose POWERED state follows level.m_276867_ at the
 * block's position. That value is read once on placement and read again on every neighbour change
 * where f_46443_ is false. When it flips, the state is rewritten and the block entity is notified
 * through m_6596_ and m_7260_. Its outline is modelled facing north and rotated for the other
 * three facings, the same way as in AirConditioningBlock.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.AlarmBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AlarmBlock extends BaseEntityBlock {

    /**
     * FACING selects one of the four precomputed outlines and defaults to north.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Same ordering rule: SHAPE_NORTH must be initialised before the rotations that read it.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public AlarmBlock() {
        super(Properties.m_284310_()
            .m_60978_(2.0f)
            .m_60918_(SoundType.f_56743_)
            .m_284180_(MapColor.f_283906_)
            .m_60955_()
            .m_60988_());
        m_49959_(f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(POWERED, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed alarm gets its own block entity, built from its position and state.
        return new AlarmBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Unlike AirConditioningBlock, POWERED starts from the level's current reading at the
        // placement position. An alarm placed where that reading is already true starts on without
        // waiting for a neighbour change.
        return m_49966_()
            .m_61124_(FACING, ctx.m_8125_().m_122424_())
            .m_61124_(POWERED, ctx.m_43725_().m_276867_(ctx.m_8083_()));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Where f_46443_ is true, nothing is recomputed.
        if (level.f_46443_) return;
        boolean nowPowered = level.m_276867_(pos);
        // The state is written only when the value really changes, so repeated neighbour updates
        // with the same reading neither rewrite the state nor notify the block entity.
        if (nowPowered != state.m_61143_(POWERED)) {
            BlockState newState = state.m_61124_(POWERED, nowPowered);
            level.m_7731_(pos, newState, 3);
            // If no AlarmBlockEntity is found at pos, the state is still updated but neither
            // notification is sent. m_7260_ receives both the old and the new state.
            if (level.m_7702_(pos) instanceof AlarmBlockEntity be) {
                be.m_6596_();
                level.m_7260_(pos, state, newState, 3);
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    /**
     * Every box ends at or before z = 1.0, with the largest at z 0.8125..1.0, so the north model
     * sits against the z = 1 face while x stays within 0.15625..0.84375. One rotation moves that
     * main box, x 0.28125..0.71875, to x 0..0.1875, z 0.28125..0.71875.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.375, 0.8125, 0.71875, 0.8125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.40625, 0.3125, 0.875, 0.59375, 0.375, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.34375, 0.1875, 0.875, 0.65625, 0.3125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.71875, 0.4375, 0.875, 0.78125, 0.5, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.78125, 0.375, 0.875, 0.84375, 0.75, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.21875, 0.4375, 0.875, 0.28125, 0.5, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.15625, 0.375, 0.875, 0.21875, 0.75, 0.9375), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Same method as in AirConditioningBlock: each pass turns every box from (x, z) to (1 - z, x),
     * repeated as many times as the wrapped index difference.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
}
