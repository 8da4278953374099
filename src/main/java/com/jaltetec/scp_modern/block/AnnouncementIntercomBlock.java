/*
 * Defines a block with a block entity that, on interaction while level.f_46443_ is false, plays
 * one of seven announcement sounds picked at random at the clicked position. A north-facing shape
 * is built once from seven boxes and rotated into east, south and west copies when the class
 * loads. m_5940_ then returns the copy that matches the state's FACING value. The constructor,
 * m_5573_ and m_7926_ all use the same FACING property, and m_142194_ gives each position its own
 * AnnouncementIntercomBlockEntity.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.AnnouncementIntercomBlockEntity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AnnouncementIntercomBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * One Random shared by every instance of this block; only the sound pick in m_6227_ draws from
     * it.
     */
    private static final Random RANDOM = new Random();

    /**
     * Static fields are initialized in textual order, so SHAPE_NORTH must stay above the three
     * rotated fields that read it; if it were moved below them, they would rotate a null shape.
     */
    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public AnnouncementIntercomBlock() {
        super(Properties.m_284310_()
                .m_60978_(1.5f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283906_)
                .m_60955_());
        // The state passed to m_49959_ has FACING set to NORTH, the same direction the three other
        // shapes are rotated from.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Starts from Shapes.m_83040_() and folds in seven boxes one at a time, each with
     * Shapes.m_83113_ and the same BooleanOp, so the order of the boxes does not change the set
     * they cover.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.9375, 0.75, 1.0),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0, 0.75, 0, 1, 0.9375, 1),
                BooleanOp.f_82695_);
        // The five remaining boxes all lie between z 0.84375 and 0.90625, a thin layer near the z
        // = 1 side, and rise as high as y 1.75, above the first two boxes, which stop at y 0.9375.
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.0625, 1.125, 0.84375, 0.9375, 1.75, 0.90625),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.1875, 0.9375, 0.84375, 0.25, 1.1875, 0.90625),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.1875, 1.1875, 0.84375, 0.25, 1.5625, 0.90625),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.75, 0.9375, 0.84375, 0.8125, 1.1875, 0.90625),
                BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.75, 1.1875, 0.84375, 0.8125, 1.5625, 0.90625),
                BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Rotates a shape by applying the same quarter-turn mapping once for each step between the two
     * directions' m_122416_ values. When from equals to, it makes no passes and returns the input
     * unchanged.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // A two-slot array lets the lambda below replace the shape it builds: slot 0 holds the
        // shape being read, and slot 1 collects the rotated boxes.
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Adding 4 keeps the difference non-negative before the modulo, so indices 3 and 0 give (0
        // - 3 + 4) % 4 = 1 pass instead of a negative count.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                // Maps each box so that x runs from 1 - maxZ to 1 - minZ and z runs from minX to
                // maxX. For example, the panel at x 0.0625..0.9375, z 0.84375..0.90625 becomes x
                // 0.09375..0.15625, z 0.0625..0.9375.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            // The rotated result becomes the input of the next pass, and slot 1 restarts from the
            // same value makeShape starts from, so this pass's boxes are not carried into the next
            // result.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext context) {
        // Only FACING is set; it is taken from the context's direction after m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<net.minecraft.world.level.block.Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        // The default arm maps any FACING value outside the four listed cases to the north shape,
        // so the method never returns null.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        // The sound is played only in this branch; when f_46443_ is true, nothing happens apart
        // from the return.
        if (!level.f_46443_) {
            // Вибираємо випадковий звук з announcement_a до announcement_g
            String[] sounds = {"a", "b", "c", "d", "e", "f", "g"};
            // nextInt(7) returns 0 to 6, so each of the seven suffixes has the same chance; for
            // example, index 4 gives "announcement_e".
            String randomSound = sounds[RANDOM.nextInt(sounds.length)];

            // Створюємо ResourceLocation для звуку
            ResourceLocation soundLocation = ResourceLocation.parse("scp_modern:announcement_" + randomSound);
            SoundEvent soundEvent = SoundEvent.m_262824_(soundLocation);

            // Грає звук для всіх гравців поблизу
            level.m_5594_(null, pos, soundEvent, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
        // SUCCESS is returned on both branches, whether or not a sound was played.
        return InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call creates a new block entity bound to the given position and state.
        return new AnnouncementIntercomBlockEntity(pos, state);
    }
}
