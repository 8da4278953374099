/*
 * A horizontally facing block that switches on and off when used, keeps that in POWERED and plays
 * the matching ON or OFF sound. Its outline is built once facing north and turned into the other
 * three orientations at class load, then picked by the facing in the state. While powered, it
 * replays the ON sound when m_213898_ runs and reports true from m_6724_. Replacing it with
 * another block while powered plays the OFF sound.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AirConditioningBlock extends HorizontalDirectionalBlock {

    /**
     * Only m_6227_ flips POWERED; every other method just reads it.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * The three rotated shapes below read SHAPE_NORTH, and static fields initialise top to bottom.
     * This field must stay first, or rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST  = rotateShape(Direction.NORTH, Direction.EAST,  SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST  = rotateShape(Direction.NORTH, Direction.WEST,  SHAPE_NORTH);

    public AirConditioningBlock() {
        super(Properties.m_284310_()
                .m_60978_(2.0f)
                .m_60955_()
                .m_60977_());
        // Default state: facing north and switched off.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(POWERED, false));
    }

    /**
     * The boxes span x from -0.38125 to 1.38125, so the outline reaches past the block on both
     * sides. Every box ends at z = 1.0, so the north-facing unit sits against the z = 1 face. The
     * thin slabs at -0.38125..-0.3125 and 1.375..1.38125 form the side panels.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        // Cuerpo principal
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.3125, 0.5, 0.375, 1.375, 0.9375, 1.0),
                BooleanOp.f_82695_);

        // Parte inferior
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.3125, 0.3125, 0.75, 1.375, 0.5, 1.0),
                BooleanOp.f_82695_);

        // Lateral izquierdo
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.375, 0.5, 0.375, -0.3125, 0.9375, 1.0),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.375, 0.3125, 0.75, -0.3125, 0.5, 1.0),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.38125, 0.3125, 0.75, -0.375, 0.5, 1.0),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(-0.38125, 0.5, 0.375, -0.375, 0.9375, 1.0),
                BooleanOp.f_82695_);

        // Lateral derecho
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(1.375, 0.3125, 0.75, 1.38125, 0.5, 1.0),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(1.375, 0.5, 0.375, 1.38125, 0.9375, 1.0),
                BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Each pass maps every box from (x, z) to (1 - z, x), a quarter turn about the vertical axis
     * through the block centre; for example, the body's x -0.3125..1.375, z 0.375..1.0 becomes x
     * 0..0.625, z -0.3125..1.375. The number of passes is the difference of the two m_122416_
     * values wrapped into 0..3, so a difference of -1 gives (-1 + 4) % 4 = 3. The two-slot array
     * exists because a lambda cannot reassign a local variable.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1],
                        Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            // The collected boxes become the source for the next pass, and slot 1 is emptied. With
            // zero passes the input shape comes back unchanged.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Placement always starts switched off; only the facing comes from the placement context.
        return m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                .m_61124_(POWERED, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The constructor and placement set both properties, so both must be listed here.
        builder.m_61104_(f_54117_, POWERED);
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Any facing other than east, south or west falls back to the north shape.
        return switch (state.m_61143_(f_54117_)) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                  Player player, InteractionHand hand, BlockHitResult hit) {
        // The state change and sounds happen only where f_46443_ is false; otherwise the method
        // just returns SUCCESS.
        if (!level.f_46443_) {
            boolean isOn = state.m_61143_(POWERED);
            // isOn is read before the write, so the branch below plays the sound for the new
            // state. Off to on plays ON, and on to off plays OFF.
            level.m_7731_(pos, state.m_61124_(POWERED, !isOn), 3);
            if (!isOn) {
                level.m_5594_(null, pos,
                        ModSounds.AIR_CONDITIONING_ON.get(),
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            } else {
                level.m_5594_(null, pos,
                        ModSounds.AIR_CONDITIONING_OFF.get(),
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
        // SUCCESS is returned on both sides and for both directions of the toggle.
        return InteractionResult.SUCCESS;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // An unpowered block stays silent here. Each call on a powered block replays the ON sound
        // at volume and pitch 1.0.
        if (state.m_61143_(POWERED)) {
            level.m_5594_(null, pos,
                    ModSounds.AIR_CONDITIONING_ON.get(),
                    SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean m_6724_(BlockState state) {
        // Mirrors POWERED, so this is true exactly while the unit is switched on.
        return state.m_61143_(POWERED);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                          BlockState newState, boolean isMoving) {
        // The OFF sound plays only if the outgoing state was powered and the block itself is
        // replaced, and only where f_46443_ is false. super runs in every case.
        if (state.m_61143_(POWERED) && !state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            level.m_5594_(null, pos,
                    ModSounds.AIR_CONDITIONING_OFF.get(),
                    SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
