/*
 * Defines a horizontally facing block with a collision box 6/16 high over the full footprint, and
 * leaves its drawing to a CorpseBlockEntity created for every state. The boxes for the four
 * facings are built once from the north box with the same quarter-turn routine that CorpseBBlock
 * uses. Placement sets facing opposite the context's direction, and the collision method picks the
 * box by that facing.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.CorpseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * 死体ブロック — 高さ6/16の薄い当たり判定を持つ水平向きブロック。
 * 描画はBlockEntityで行う。
 */
public class CorpseBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * 方位別の当たり判定。北向きを基準に回転させる。
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    /**
     * The rotated fields must come after SHAPE_NORTH, because static fields are initialised in
     * textual order.
     */
    private static final VoxelShape SHAPE_EAST = rotateShape(
            Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(
            Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(
            Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public CorpseBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.5f)
                .m_60955_()
                .m_60988_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    /**
     * 北向きの当たり判定（全幅 × 高さ6/16 × 全奥行）を作る。
     */
    private static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        // 幅 16/16 × 高さ 6/16 × 奥行 16/16 の薄いブロック
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(
                        0, 0, 0,
                        16.0/16, 6.0/16, 16.0/16),
                BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // The array exists so the lambda below can replace slot 1, which a captured local would
        // not allow.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // The number of quarter turns, from 0 to 3, is the difference of the m_122416_ values with
        // +4 added so the modulo never sees a negative number.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // (x, z) becomes (1 - z, x); the box 0..1 by 0..0.375 by 0..1 maps onto itself, so the
            // four facings end up with identical boxes.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1],
                            Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default arm returns the north box for any value outside the four horizontal cases.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Every state uses ENTITYBLOCK_ANIMATED, so the visible model comes from the block
        // entity's renderer and not from a block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every corpse state gets its own CorpseBlockEntity, unlike the capsule, where only the
        // master has one.
        return new CorpseBlockEntity(pos, state);
    }
}
