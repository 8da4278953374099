/*
 * Defines an intercom block that faces one of four horizontal directions, has a custom multi-box
 * outline, and plays a random report sound when used. The north-facing outline is built once from
 * seven boxes. The other three outlines are made by turning that shape around the vertical axis in
 * quarter-turn steps, and each state's FACING value picks one of the four. Each placed block gets
 * an IntercomReportBlockEntity, and the render shape hands drawing to that entity.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.IntercomReportBlockEntity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class IntercomReportBlock extends BaseEntityBlock {
    /**
     * FACING is the only property registered for this block's states, so all states differ only in
     * this value.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * One generator shared by every intercom block; each use draws one sound suffix from it.
     */
    private static final Random RANDOM = new Random();

    /**
     * Static fields start up in the order written, so SHAPE_NORTH must stay above the rotated
     * shapes; moved below them, rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public IntercomReportBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60978_(1.5f)
            .m_60918_(SoundType.f_56743_)
            .m_284180_(MapColor.f_283906_)
            .m_60955_());
        // Makes the state with FACING set to NORTH the block's default.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Merges seven boxes in block units, where 0 to 1 is one block: a base of x 0.0625–0.9375, y
     * 0–0.75; a full-width slab at y 0.75–0.9375; a thin panel up to y 1.75; and four narrow posts
     * at x 0.1875–0.25 and 0.75–0.8125. The top parts rise above the block's own cell.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.9375, 0.75, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.75, 0.0, 1.0, 0.9375, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 1.125, 0.84375, 0.9375, 1.75, 0.90625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.9375, 0.84375, 0.25, 1.1875, 0.90625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 1.1875, 0.84375, 0.25, 1.5625, 0.90625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.9375, 0.84375, 0.8125, 1.1875, 0.90625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 1.1875, 0.84375, 0.8125, 1.5625, 0.90625), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Turns the shape a quarter-turn per step, repeating for as many steps as separate the two
     * directions, and builds a fresh shape on each pass.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // A lambda cannot reassign a captured local, so the working shape and the one being built
        // live in array slots that the callback can write.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 before the modulo keeps a negative difference from giving a negative count; if
        // from gives 3 and to gives 0, times = (0 - 3 + 4) % 4 = 1.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;

        for (int i = 0; i < times; ++i) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Each box's x range becomes 1 minus its old z range and its z range becomes its
                // old x range, with y unchanged; a post at z 0.84375–0.90625 and x 0.1875–0.25
                // moves to x 0.09375–0.15625 and z 0.1875–0.25.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // Resetting the target to the same starting shape as at the top keeps boxes from the
            // previous pass out of the next one.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Unlike the half-thickness blocks, this one passes the context's direction through
        // m_122424_ before storing it as FACING.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Any facing not matched here, NORTH included, falls to SHAPE_NORTH.
        return switch ((Direction) state.m_61143_(FACING)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // The sound is only started when level.f_46443_ is false, so one use triggers only one
        // playback.
        if (!level.f_46443_) {
            String[] sounds = new String[]{"a", "b", "c", "d", "e", "f"};
            // Picks each of the six suffixes with equal chance; if nextInt returns 2, the id
            // becomes scp_modern:report_c.
            String randomSound = sounds[RANDOM.nextInt(sounds.length)];

            ResourceLocation soundLocation = ResourceLocation.parse("scp_modern:report_" + randomSound);
            SoundEvent soundEvent = SoundEvent.m_262824_(soundLocation);

            // Plays at the block's position with no player passed, in the BLOCKS category, at
            // volume and pitch 1.0.
            level.m_5594_(null, pos, soundEvent, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // SUCCESS is returned whether or not the sound branch ran.
        return InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to the block entity's renderer instead of a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own entity, built from the position and state it sits at.
        return new IntercomReportBlockEntity(pos, state);
    }
}
