/*
 * Implements a camera block backed by SecurityCameraBlockEntity: it keeps a FACING value and
 * stores the result of level.m_276867_ for its position in POWERED. Used with a CameraDiskItem in
 * the main hand, it writes its position, name and dimension string onto the disk. Placement fixes
 * both properties, m_6861_ keeps POWERED in step afterwards, and m_6402_ copies a named stack's
 * name into the block entity. A ticker driving SecurityCameraBlockEntity.clientTick is returned
 * only when level.f_46443_ is true.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.item.CameraDiskItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SecurityCameraBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Built with Block.m_49796_, whose numbers run up to 16 where the other blocks' boxes use
     * fractions of 1; one shape serves every FACING, as m_5940_ never rotates it.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 9, 3, 12, 16, 13);

    public SecurityCameraBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f).m_60955_());
        m_49959_(
            f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(POWERED, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // POWERED starts from the same m_276867_ check that m_6861_ repeats, so a freshly placed
        // camera already agrees with its surroundings.
        return m_49966_()
            .m_61124_(FACING, ctx.m_8125_().m_122424_())
            .m_61124_(POWERED, ctx.m_43725_().m_276867_(ctx.m_8083_()));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    // Using a camera disk on the camera registers this camera on the disk.
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                 Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Off-hand calls pass, so the disk logic runs once per click; the held item is then read
        // from MAIN_HAND explicitly to match.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        if (!level.f_46443_) {
            ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if (!heldItem.m_41619_() && heldItem.m_41720_() instanceof CameraDiskItem) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof SecurityCameraBlockEntity camera) {
                    String cameraName = camera.getCameraName(pos);
                    String dimension  = level.m_46472_().m_135782_().toString();
                    // A false result from addCamera produces the red §c message; the green §a line
                    // is shown only on success.
                    boolean added = CameraDiskItem.addCamera(heldItem, pos, cameraName, dimension);
                    if (added) {
                        player.m_213846_(Component.m_237113_(
                            "§a[SCP] Camera \"" + cameraName + "\" registered."));
                    } else {
                        player.m_213846_(Component.m_237113_(
                            "§c[SCP] Disk full or camera already registered."));
                    }
                }
                // Returned once a disk is held, even when no camera block entity was found at pos.
                return InteractionResult.m_19078_(false);
            }
        }
        // Reached when no disk is held, or on the side where f_46443_ is true, which skips the
        // disk logic entirely.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                             LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only a stack for which m_41788_ is true passes its m_41786_ name on; otherwise the block
        // entity keeps its own naming.
        if (stack.m_41788_()) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof SecurityCameraBlockEntity camera) {
                camera.setCustomName(stack.m_41786_());
            }
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block,
                                 BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            boolean powered = level.m_276867_(pos);
            // The state is written only when the recomputed value differs, so repeated neighbour
            // notifications without a change cause no writes.
            if (powered != state.m_61143_(POWERED)) {
                level.m_7731_(pos, state.m_61124_(POWERED, powered), 3);
            }
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SecurityCameraBlockEntity(pos, state);
    }

    // The camera only ticks on the client.
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                   BlockEntityType<T> type) {
        // The registered camera type is passed alongside the requested type to m_152132_, and the
        // lambda casts the entity to reach the static clientTick; elsewhere null means no ticker.
        if (level.f_46443_) {
            return m_152132_(type,
                ModBlockEntities.SECURITY_CAMERA.get(),
                (lvl, pos, st, be) -> SecurityCameraBlockEntity.clientTick(lvl, pos, st, (SecurityCameraBlockEntity) be));
        }
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
