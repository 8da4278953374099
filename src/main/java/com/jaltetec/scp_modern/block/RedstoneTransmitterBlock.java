/*
 * Mountable plate block that owns a RedstoneTransmitterBlockEntity and passes redstone input to
 * it. Placement sets FACING to the clicked face, and FACING picks one of six plate shapes, each 3
 * pixels thick. A main-hand use on the server opens the block entity's screen. On first placement
 * and on every neighbor change, the server works out whether any adjacent side or the position
 * itself is powered and passes that boolean to onRedstoneChanged. On the server, a ticker calls
 * serverTick only when the block entity type is the registered transmitter type.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.RedstoneTransmitterBlockEntity;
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

public class RedstoneTransmitterBlock extends Block implements EntityBlock {

    /**
     * Six-way property: the shape switch and placement also use UP and DOWN.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    /**
     * Each shape is a 10×12-pixel plate, 3 pixels thick, against the side opposite its facing. For
     * example, NORTH spans z 13/16–16/16, the south edge, so a block placed on a north face sits
     * flat against the block that was clicked.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(3/16f, 2/16f, 13/16f, 13/16f, 14/16f, 16/16f);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83048_(3/16f, 2/16f, 0/16f, 13/16f, 14/16f, 3/16f);
    private static final VoxelShape SHAPE_EAST  = Shapes.m_83048_(0/16f, 2/16f, 3/16f, 3/16f, 14/16f, 13/16f);
    private static final VoxelShape SHAPE_WEST  = Shapes.m_83048_(13/16f, 2/16f, 3/16f, 16/16f, 14/16f, 13/16f);
    private static final VoxelShape SHAPE_UP    = Shapes.m_83048_(3/16f, 0/16f, 2/16f, 13/16f, 3/16f, 14/16f);
    private static final VoxelShape SHAPE_DOWN  = Shapes.m_83048_(3/16f, 13/16f, 2/16f, 13/16f, 16/16f, 14/16f);

    public RedstoneTransmitterBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_)
            .m_60913_(3.0f, 6.0f)
            .m_60918_(SoundType.f_56743_)
            .m_60955_());

        // SOUTH is only the registered default; m_5573_ replaces it on every placement.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.SOUTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
                                CollisionContext context) {
        // All six Direction constants have a case, so no default branch is needed.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            case UP    -> SHAPE_UP;
            case DOWN -> SHAPE_DOWN;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();

        // The clicked face is used as it is, so clicking the top face of a floor gives UP and
        // SHAPE_UP at y 0–3/16.
        Direction placementFacing = clickedFace;

        return m_49966_().m_61124_(FACING, placementFacing);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // The client answers SUCCESS at once. Past this line the code runs on the server, which is
        // what the ServerPlayer cast below relies on.
        if (world.f_46443_) return InteractionResult.SUCCESS;

        // Off-hand uses, and a position without a transmitter block entity, fall through to the
        // final return.
        if (hand == InteractionHand.MAIN_HAND) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof RedstoneTransmitterBlockEntity transmitterEntity) {

                NetworkHooks.openScreen((ServerPlayer) player, transmitterEntity, pos);

                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(world.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                 BlockPos neighborPos, boolean movedByPiston) {

        // This runs on every neighbor update, so onRedstoneChanged gets the current input even
        // when it has not changed since the last call.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof RedstoneTransmitterBlockEntity transmitter) {

                boolean inputRedstone = isReceivingRedstonePower(level, pos);

                transmitter.onRedstoneChanged(inputRedstone);
            }
        }

        super.m_6861_(state, level, pos, neighborBlock, neighborPos, movedByPiston);
    }

    /**
     * Returns true at the first hit among three checks. The first two run for each of the six
     * neighbors: the neighbor state's m_60746_ value toward dir is above zero, or the level's
     * m_276987_ query for that neighbor and dir is true. After all six, the level's m_276867_
     * query for pos decides. Here dir points from pos to the neighbor.
     */
    private boolean isReceivingRedstonePower(Level level, BlockPos pos) {

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(dir);
            BlockState neighborState = level.m_8055_(neighborPos);

            if (neighborState.m_60746_(level, neighborPos, dir) > 0) {
                return true;
            }
            if (level.m_276987_(neighborPos, dir)) {
                return true;
            }
        }
        return level.m_276867_(pos);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState,
                         boolean movedByPiston) {
        // oldState.m_60713_(this) is true when the earlier state was already this block, as in a
        // FACING change. So only a new placement gives the block entity its starting input.
        if (!level.f_46443_ && !oldState.m_60713_(this)) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof RedstoneTransmitterBlockEntity transmitter) {
                boolean receiving = isReceivingRedstonePower(level, pos);
                transmitter.onRedstoneChanged(receiving);
            }
        }
        super.m_6807_(state, level, pos, oldState, movedByPiston);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without FACING registered here, the m_61124_(FACING, ...) calls in the constructor and
        // in m_5573_ would fail.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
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
        return new RedstoneTransmitterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state,
                                                                    BlockEntityType<T> type) {
        // The client gets no ticker. On the server, createTickerHelper gives null for any other
        // block entity type.
        return world.f_46443_ ? null :
            createTickerHelper(type, ModBlockEntities.REDSTONE_TRANSMITTER.get(),
                (lvl, pos, st, be) -> RedstoneTransmitterBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A>
            createTickerHelper(BlockEntityType<A> givenType, BlockEntityType<E> expectedType,
                                BlockEntityTicker<? super E> ticker) {
        // The unchecked cast holds only because both types are the same object, so A and E name
        // the same block entity class.
        return expectedType == givenType ? (BlockEntityTicker<A>) ticker : null;
    }
}
