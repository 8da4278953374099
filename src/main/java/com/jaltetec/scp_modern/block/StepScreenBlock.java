/*
 * Pairs a single thin panel shape with a block entity and a menu. The NORTH panel is rotated into
 * EAST, SOUTH and WEST copies at class load, and m_5940_ picks one by FACING. On use, m_6227_
 * checks the held item and the block entity at pos, then opens a StepScreenMenu through
 * NetworkHooks and sends pos along. m_142194_ supplies the StepScreenBlockEntity that this check
 * requires.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;
import com.jaltetec.scp_modern.item.WrenchItem;
import com.jaltetec.scp_modern.screen.StepScreenMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class StepScreenBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 1);

    /**
     * Must precede the rotated shapes, which read it while static fields initialise in textual
     * order.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public StepScreenBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // One panel 0.0625 deep against the z = 1 face, from y 0.125 to 0.875. It is 1.5 wide,
        // from x -0.25 to 1.25, so it overhangs its cell by a quarter block on each side.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-0.25D, 0.125D, 0.9375D, 1.25D, 0.875D, 1.0D), BooleanOp.f_82695_);
        return shape;
    }

    // Rotates the shape in 90° steps around the block's vertical axis.
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // Array slots are used because the lambda cannot reassign a captured local; slot 0 is the
        // current shape, and slot 1 collects the turned boxes.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // With x' = 1 - z and z' = x, this panel's x -0.25 to 1.25, z 0.9375 to 1 becomes x 0
            // to 0.0625, z -0.25 to 1.25.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When level.f_46443_ is true, SUCCESS returns before any lookup, so the later cast to
        // ServerPlayer only runs when it is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // A WrenchItem in the used hand yields PASS, and no menu opens.
        if (player.m_21120_(hand).m_41720_() instanceof WrenchItem) return InteractionResult.PASS;
        BlockEntity be = level.m_7702_(pos);
        // instanceof is also false for null, so a missing block entity yields PASS as well.
        if (!(be instanceof StepScreenBlockEntity)) return InteractionResult.PASS;
        // The anonymous provider captures pos, so each StepScreenMenu gets the clicked position.
        // The last argument writes pos into the extra data that openScreen sends, and whatever
        // reads that data must read the position back as its first value.
        NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237113_("Step Screen");
            }
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                return new StepScreenMenu(id, inv, pos);
            }
        }, buf -> buf.m_130064_(pos));
        return InteractionResult.CONSUME;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StepScreenBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock's own answer is RenderShape.INVISIBLE, so without this override the
        // block model would not be drawn.
        return RenderShape.MODEL;
    }
}
