/*
 * Implements a facing monitor block whose SecurityMonitorBlockEntity stores camera disks and is
 * handed to Forge's NetworkHooks as the screen's menu provider. Outline shapes for four horizontal
 * facings are built once into SHAPES by rotating north-facing boxes, and m_5940_ looks them up by
 * FACING. Use is handled only when f_46443_ is false: sneaking ejects the last stored disk to the
 * player, a held CameraDiskItem moves into the monitor, and anything else opens the screen. No
 * ticker is supplied.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.item.CameraDiskItem;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class SecurityMonitorBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private static VoxelShape makeShape(Direction facing) {
        // Each of the four boxes is rotated on its own before joining; coordinates are fractions
        // of a block.
        VoxelShape base  = rotateShape(facing, Shapes.m_83048_(0,       0,      0.125,  1,    0.0625, 0.5625));
        VoxelShape head  = rotateShape(facing, Shapes.m_83048_(0,      0.125,   0.6875, 1,    0.75,   0.75));
        VoxelShape stand = rotateShape(facing, Shapes.m_83048_(0.4375, 0,        0.875,  0.5625, 0.375,   0.9375));
        VoxelShape foot  = rotateShape(facing, Shapes.m_83048_(0.375,  0,        0.8125, 0.625,  0.0625,  0.9375));
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, base, BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, head, BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, stand, BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, foot, BooleanOp.f_82695_);
        return shape;
    }

    // Maps a north-facing shape onto the given horizontal facing.
    private static VoxelShape rotateShape(Direction facing, VoxelShape shape) {
        VoxelShape[] result = { Shapes.m_83040_() };
        // Each visited box is rebuilt for the facing. SOUTH mirrors both x and z, a half turn;
        // WEST and EAST swap the axes in opposite senses. E.g. the base at x 0–1, z 0.125–0.5625
        // becomes z 0.4375–0.875 for SOUTH, x 0.125–0.5625 for WEST and x 0.4375–0.875 for EAST.
        shape.m_83286_((x1, y1, z1, x2, y2, z2) -> {
            switch (facing) {
                case NORTH -> result[0] = Shapes.m_83113_(result[0], Shapes.m_83048_(x1, y1, z1, x2, y2, z2), BooleanOp.f_82695_);
                case SOUTH -> result[0] = Shapes.m_83113_(result[0], Shapes.m_83048_(1-x2, y1, 1-z2, 1-x1, y2, 1-z1), BooleanOp.f_82695_);
                case WEST  -> result[0] = Shapes.m_83113_(result[0], Shapes.m_83048_(z1, y1, 1-x2, z2, y2, 1-x1), BooleanOp.f_82695_);
                case EAST  -> result[0] = Shapes.m_83113_(result[0], Shapes.m_83048_(1-z2, y1, x1, 1-z1, y2, x2), BooleanOp.f_82695_);
                default    -> result[0] = Shapes.m_83113_(result[0], Shapes.m_83048_(x1, y1, z1, x2, y2, z2), BooleanOp.f_82695_);
            }
        });
        return result[0];
    }

    /**
     * Computed once at class load; Map.of gives a fixed map, and only these four directions have
     * an entry.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
        Direction.NORTH, makeShape(Direction.NORTH),
        Direction.SOUTH, makeShape(Direction.SOUTH),
        Direction.WEST,  makeShape(Direction.WEST),
        Direction.EAST,  makeShape(Direction.EAST)
    );

    public SecurityMonitorBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5f).m_60955_());
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPES.get(state.m_61143_(FACING));
    }

    // Sneaking ejects the last disk, a held camera disk is inserted, otherwise the monitor screen opens.
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                 Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Returns at once where f_46443_ is true, so the branches below, including the
        // ServerPlayer cast, run only on the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof SecurityMonitorBlockEntity monitor)) return InteractionResult.PASS;

        ItemStack heldItem = player.m_21120_(hand);

        // Sneaking is checked before the held item, so a sneaking player holding a disk ejects
        // rather than inserts.
        if (player.m_6144_()) {
            ItemStack disk = monitor.extractLastDisk();
            if (!disk.m_41619_()) {
                // If the disk cannot be added to the inventory, m_36176_ drops it, so an ejected
                // disk stays with the player's inventory or is dropped.
                if (!player.m_150109_().m_36054_(disk)) {
                    player.m_36176_(disk, false);
                }
                // m_6596_ is called only when the monitor's contents changed; an empty extraction
                // skips it.
                monitor.m_6596_();
            }
            return InteractionResult.CONSUME;
        }

        if (heldItem.m_41720_() instanceof CameraDiskItem) {
            // The monitor receives m_41777_ of the held stack, and the held stack is removed from
            // the inventory only if insertDisk accepted it, so a rejected disk stays in hand.
            boolean inserted = monitor.insertDisk(heldItem.m_41777_());
            if (inserted) {
                player.m_150109_().m_36057_(heldItem);
                monitor.m_6596_();
            }
            return InteractionResult.CONSUME;
        }

        // Passes the monitor as the menu provider and pos as extra data for the client side of the
        // screen.
        NetworkHooks.openScreen((ServerPlayer) player, monitor, pos);
        return InteractionResult.CONSUME;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SecurityMonitorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Null means the monitor gets no ticker on either side.
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
