/*
 * Wall-mounted redstone button whose behaviour is set by BUTTON_MODE. In momentary mode it powers
 * up and a scheduled tick switches it off BUTTON_ACTIVE_TICKS later. In toggle mode each use flips
 * POWERED. Uses act only on the server: each change is written with flag 3, plays an on or off
 * click and then notifies neighbors through updateNeighborsAll. The static toggleMode flips the
 * mode, always clears POWERED and tells the player the new mode. While powered, the block gives 15
 * on every side and a direct 15 only toward FACING.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ScpButtonBlock extends Block {

    /**
     * Horizontal only, so there are four shapes and no floor or ceiling form.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    public static final BooleanProperty BUTTON_MODE = BooleanProperty.m_61465_("button_mode");

    /**
     * 160 ticks is eight seconds at the game's 20 ticks per second.
     */
    private static final int BUTTON_ACTIVE_TICKS = 160;

    /**
     * As in ScatteredDocumentsBlock, SHAPE_NORTH must be set before the rotated shapes that read
     * it. The NORTH shape sits against the block's south edge.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_SOUTH = rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(SHAPE_NORTH, Direction.WEST);
    private static final VoxelShape SHAPE_EAST = rotateShape(SHAPE_NORTH, Direction.EAST);

    public ScpButtonBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.5f)
                .m_60918_(SoundType.f_56743_)
                .m_60955_());
        // A new button starts unpowered and in toggle-switch mode.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(POWERED, false)
                .m_61124_(BUTTON_MODE, false));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the opposite of the placer's horizontal direction, so the plate sits on the
        // wall the player was looking at.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            boolean isPowered = state.m_61143_(POWERED);
            boolean isButtonMode = state.m_61143_(BUTTON_MODE);

            // Pressing while already powered does nothing, so the pending tick is not pushed back
            // and the button stays on for 160 ticks counted from the first press.
            if (isButtonMode) {
                // Button mode: power on, a scheduled tick switches it off again
                if (!isPowered) {
                    BlockState newState = state.m_61124_(POWERED, true);
                    level.m_7731_(pos, newState, 3);
                    level.m_5594_(null, pos, ModSounds.BUTTON_CLICK_ON.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                    updateNeighborsAll(level, pos, newState);
                    // This scheduled tick reaches m_213897_, which switches the power off.
                    level.m_186460_(pos, this, BUTTON_ACTIVE_TICKS);
                }
            } else {
                // Toggle mode flips POWERED on each use and picks the on or off click from the
                // value before the flip.
                BlockState newState2 = state.m_61124_(POWERED, !isPowered);
                level.m_7731_(pos, newState2, 3);
                if (!isPowered) {
                    level.m_5594_(null, pos, ModSounds.BUTTON_CLICK_ON.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                } else {
                    level.m_5594_(null, pos, ModSounds.BUTTON_CLICK_OFF.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                updateNeighborsAll(level, pos, newState2);
            }
        }
        // SUCCESS is returned on both sides for either hand, even when momentary mode ignored the
        // press.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos,
                           RandomSource random) {
        // If toggleMode switched the mode or cleared POWERED before the tick arrived, the tick
        // leaves the state as it is.
        if (state.m_61143_(BUTTON_MODE) && state.m_61143_(POWERED)) {
            BlockState newState = state.m_61124_(POWERED, false);
            level.m_7731_(pos, newState, 3);
            level.m_5594_(null, pos, ModSounds.BUTTON_CLICK_OFF.get(),
                    SoundSource.BLOCKS, 1.0f, 1.0f);
            updateNeighborsAll(level, pos, newState);
        }
    }

    /**
     * Flips BUTTON_MODE and always clears POWERED, so switching modes never leaves output on. The
     * click plays at pitch 1.4 when entering momentary mode and 1.0 when entering toggle mode.
     */
    public static void toggleMode(BlockState state, Level level, BlockPos pos,
                                  Player player) {
        boolean currentlyButton = state.m_61143_(BUTTON_MODE);
        boolean newMode = !currentlyButton;

        BlockState newState = state
                .m_61124_(BUTTON_MODE, newMode)
                .m_61124_(POWERED, false);

        level.m_7731_(pos, newState, 3);
        level.m_5594_(null, pos,
                SoundEvents.f_11871_,
                SoundSource.BLOCKS,
                0.5f, newMode ? 1.4f : 1.0f);

        Component msg = newMode
                ? Component.m_237113_("§aSCP Button — Mode: §fMomentary Button")
                : Component.m_237113_("§aSCP Button — Mode: §fToggle Switch");
        player.m_5661_(msg, true);

        // Update all neighbors so redstone reacts to mode change
        if (newState.m_60734_() instanceof ScpButtonBlock scpBtn) {
            // toggleMode is static, so the instance comes from newState's block; if that block is
            // not a ScpButtonBlock, no neighbor update is sent.
            scpBtn.updateNeighborsAll(level, pos, newState);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                         BlockState newState, boolean isMoving) {
        // Runs only when the block is replaced by a different block; a change of this block's own
        // properties skips both steps.
        if (!state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(POWERED)) {
                // Only a powered button had output to withdraw, so only then are neighbors told to
                // read their input again.
                updateNeighborsAll(level, pos, state);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    /**
     * Notifies the neighbors of this block, of each adjacent block,
     * and once more those of the block in the facing direction.
     */
    private void updateNeighborsAll(Level level, BlockPos pos, BlockState state) {
        // Notify own neighbors
        level.m_46672_(pos, this);

        // Notify the neighbors of each adjacent block
        for (Direction direction : Direction.values()) {
            level.m_46672_(pos.m_121945_(direction), this);
        }

        // Notify around the block in the facing direction again
        Direction facing = state.m_61143_(FACING);
        level.m_46672_(pos.m_121945_(facing), this);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        // Reported as a signal source in every state, powered or not.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // 15 toward every side while POWERED, 0 otherwise.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        if (!state.m_61143_(POWERED)) return 0;
        // The direct output is 15 only when the queried direction equals FACING.
        if (direction == state.m_61143_(FACING)) return 15;
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED, BUTTON_MODE);
    }

    /**
     * The back plate spans x 5–11 pixels (10/32–22/32), y 3–13 and z 14–16. The two smaller boxes
     * span z 137/160–140/160, a 0.3-pixel layer resting on the plate's front face at z 14/16.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(13/32.0, 43/160.0, 137/160.0,
                        19/32.0, 73/160.0, 140/160.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(10/32.0, 3/16.0, 14/16.0,
                        22/32.0, 13/16.0, 16/16.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(11/32.0, 77/160.0, 137/160.0,
                        21/32.0, 117/160.0, 140/160.0), BooleanOp.f_82695_);
        return shape;
    }

    private static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 keeps the difference non-negative, so % 4 gives a pass count from 0 to 3.
        int times = (to.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // This is the same quarter-turn box mapping as in ScatteredDocumentsBlock, unioned
            // with the two-argument m_83110_.
            buffer[0].m_83286_((x1, y1, z1, x2, y2, z2) ->
                    buffer[1] = Shapes.m_83110_(buffer[1],
                            Shapes.m_83048_(1-z2, y1, x1, 1-z1, y2, x2)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
}
