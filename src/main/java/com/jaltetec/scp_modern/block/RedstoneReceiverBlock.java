/*
 * Defines a receiver that mounts on a wall, floor or ceiling and keeps its output in a block
 * entity. While that entity's isPowered is true, the block reports signal strength 15 on every
 * side, both as weak and strong signal, and 0 otherwise. A main-hand right-click on the server
 * opens the entity's menu for the player. On the server, a ticker returned for the matching block
 * entity type calls RedstoneReceiverBlockEntity.serverTick each tick. The block state itself
 * stores only FACING, which follows the clicked face and is kept in step under rotation and
 * mirroring.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.RedstoneReceiverBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class RedstoneReceiverBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    /**
     * Each shape is a plate 10/16 by 12/16 and 3/16 thick, lying against the neighbour opposite
     * FACING; for example, NORTH occupies z 0.8125..1.0 on the south side of the cell.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(0.1875, 0.125, 0.8125, 0.8125, 0.875, 1.0);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83048_(0.1875, 0.125, 0.0, 0.8125, 0.875, 0.1875);
    private static final VoxelShape SHAPE_EAST = Shapes.m_83048_(0.0, 0.125, 0.1875, 0.1875, 0.875, 0.8125);
    private static final VoxelShape SHAPE_WEST = Shapes.m_83048_(0.8125, 0.125, 0.1875, 1.0, 0.875, 0.8125);
    private static final VoxelShape SHAPE_UP = Shapes.m_83048_(0.1875, 0.0, 0.125, 0.8125, 0.1875, 0.875);
    private static final VoxelShape SHAPE_DOWN = Shapes.m_83048_(0.1875, 0.8125, 0.125, 0.8125, 1.0, 0.875);

    public RedstoneReceiverBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283906_)
                        .m_60913_(3.0f, 6.0f)
                        .m_60918_(SoundType.f_56743_)
                        .m_60955_()
        );
        this.m_49959_(
                this.f_49792_.m_61090_()
                        .m_61124_(FACING, Direction.SOUTH)
        );
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        return switch (facing) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            case UP -> SHAPE_UP;
            case DOWN -> SHAPE_DOWN;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Unlike the panel light, FACING is the clicked face itself, so it points out of the
        // supporting surface; placing on a floor gives UP and the floor-level SHAPE_UP.
        Direction facing = context.m_43719_();
        return this.m_49966_().m_61124_(FACING, facing);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                 Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened only on the server and only for the main hand, so a single click is
        // not handled a second time for the off hand.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof RedstoneReceiverBlockEntity receiver) {
                // The position travels with the open request so the client-side menu can locate
                // the block entity.
                NetworkHooks.openScreen((ServerPlayer) player, receiver, pos);
                return InteractionResult.SUCCESS;
            }
        }
        // Reached on the client, for the off hand, or when no receiver entity is present: the
        // client gets SUCCESS and the server gets CONSUME.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // 允许对外输出红石信号
    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The direction is ignored, so every side emits the same strength; a missing or different
        // block entity gives 0.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof RedstoneReceiverBlockEntity receiver) {
            return receiver.isPowered() ? 15 : 0;
        }
        return 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Returning the same value as the weak signal makes the output strong, so solid blocks
        // next to the receiver are powered as well.
        return m_6378_(state, level, pos, direction);
    }

    // 使红石线可直接连接
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        // This returns true for every side, including a null direction.
        return true;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only horizontal facings change under rotation; UP and DOWN stay as they are.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into the rotation it implies for the current facing, and that
        // rotation is applied to the state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RedstoneReceiverBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned on the client. On the server, one is returned only when the
        // requested type is the registered receiver type, and that check is what makes the cast to
        // RedstoneReceiverBlockEntity valid.
        return level.f_46443_ ? null :
                createTickerHelper(type, ModBlockEntities.REDSTONE_RECEIVER.get(),
                        (lvl, pos, st, blockEntity) ->
                                RedstoneReceiverBlockEntity.serverTick(lvl, pos, st, (RedstoneReceiverBlockEntity) blockEntity));
    }

    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(
            BlockEntityType<A> givenType,
            BlockEntityType<E> expectedType,
            BlockEntityTicker<? super E> ticker) {
        // The types are compared by identity; the unchecked cast holds only when they are the same
        // type, and null otherwise means the entity does not tick.
        return expectedType == givenType ? (BlockEntityTicker<A>) ticker : null;
    }
}
