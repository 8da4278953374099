/*
 * Defines a small horizontally facing block that opens a MicrophoneMenu bound to its position when
 * used without a wrench. The outline is built once for NORTH, and the other three facings are
 * derived from it by rotating it in 90-degree steps. At placement the context's direction is
 * passed through m_122424_ before it is stored, and m_5940_ selects the prebuilt shape for the
 * stored facing.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.item.WrenchItem;
import com.jaltetec.scp_modern.screen.MicrophoneMenu;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class MicrophoneBlock extends HorizontalDirectionalBlock {
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public MicrophoneBlock() {
		super(Properties
				.m_284310_()
				.m_60978_(1.5F) // strength
				.m_60955_()); // no occlusion
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }
    
    /**
     * Starts from an empty shape and joins one centered column to it: x and z from 0.25 to 0.75,
     * and y from 0 to 0.6875.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0.0, 0.25, 0.75, 0.6875, 0.75), BooleanOp.f_82695_);

        return shape;
    }

    // Rotates the shape clockwise in 90-degree steps from one horizontal direction to another
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // The lambda below cannot reassign local variables, so both the shape being rotated and
        // the shape being built live in array slots that it can overwrite.
        VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };

        // Uses the horizontal indices SOUTH 0, WEST 1, NORTH 2, EAST 3, with +4 keeping the result
        // non-negative. For example, NORTH to EAST is (3-2+4)%4=1 step, NORTH to SOUTH is 2 steps
        // and NORTH to WEST is 3 steps.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Each box maps x to 1-z and z to x. The column 0.25..0.75 becomes x from
                // 1-0.75=0.25 to 0.75, so this centered shape comes out the same for every facing.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // Resets the accumulator so the next step does not merge in the previous step's boxes.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // A held WrenchItem gets PASS, which leaves the interaction to other handling and keeps
        // the menu closed.
        if (entity.m_21120_(hand).m_41720_() instanceof WrenchItem)
            return InteractionResult.PASS;
        
		// Only the server side with a ServerPlayer opens the screen, while the client side falls
		// through to the return.
		if (!world.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Microphone");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new MicrophoneMenu(id, inventory, pos);
				}
			}, buf -> {
				// Writes the block position into the extra data sent with the open request, next
				// to the same pos that MicrophoneMenu receives on the server.
				buf.m_130064_(pos);
			});
		}
		// Passes the client-side flag to m_19078_, so the result depends on which side handled the
		// use.
		return InteractionResult.m_19078_(world.f_46443_);
	}
}
