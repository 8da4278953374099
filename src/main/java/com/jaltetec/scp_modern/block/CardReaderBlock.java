/*
 * Keycard reader that acts as a timed signal source. A server-side use with a KeycardItem is
 * checked against requiredLevel. A pass plays the accept sound, sets POWERED, notifies neighbours
 * and schedules a tick 160 ahead; a fail only plays the deny sound. The scheduled tick clears
 * POWERED and notifies the same neighbours again. While POWERED, m_6378_ gives 15 in every
 * direction and m_6376_ gives 15 only toward the facing; the shape is a thin panel built for NORTH
 * and rotated per facing.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModSounds;
import com.jaltetec.scp_modern.item.KeycardItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CardReaderBlock extends HorizontalDirectionalBlock {
    /**
     * Stays true from an accepted card until the scheduled tick; while it is true, m_6227_ ignores
     * further cards.
     */
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    /**
     * Minimum keycard level, except for 99, which demands an exact match (see isValidKeycard).
     */
    private final int requiredLevel;

    // Формы блока для каждого направления
    protected static final VoxelShape SHAPE_NORTH = makeShape();
    /**
     * Static fields initialise in declaration order, so SHAPE_NORTH must stay above these three
     * rotated copies.
     */
    protected static final VoxelShape SHAPE_SOUTH = rotateShape(SHAPE_NORTH, Direction.SOUTH);
    protected static final VoxelShape SHAPE_WEST = rotateShape(SHAPE_NORTH, Direction.WEST);
    protected static final VoxelShape SHAPE_EAST = rotateShape(SHAPE_NORTH, Direction.EAST);

    public CardReaderBlock(int requiredLevel) {
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_)
            .m_60913_(3.0F, 6.0F)
            .m_60918_(SoundType.f_56743_) 
            .m_60955_());
        this.requiredLevel = requiredLevel;

        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(f_54117_, Direction.NORTH)
            .m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction direction = context.m_8125_().m_122424_();
        return this.m_49966_().m_61124_(f_54117_, direction);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch(state.m_61143_(f_54117_)) {
            case SOUTH -> SHAPE_SOUTH; // +180°
            case WEST -> SHAPE_WEST;   // +270°
            case EAST -> SHAPE_EAST;   // +90°
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult hit
    ) {
        // Returns before any check when f_46443_ is set, so the ServerLevel cast in acceptCard
        // only runs on the other side.
        if(level.f_46443_) return InteractionResult.SUCCESS;
        // A reader that is already powered consumes the click with no sound and no new tick, so
        // its powered time is never extended.
        if(state.m_61143_(POWERED)) return InteractionResult.CONSUME;

        ItemStack heldItem = player.m_21120_(hand);
        if(heldItem.m_41720_() instanceof KeycardItem keycard) {
            if(isValidKeycard(keycard.getLevel())) {
                acceptCard((ServerLevel)level, pos, state);
            } else {
                denyCard(level, pos);
            }
            // Accepted and denied cards both report SUCCESS; only items that are not keycards
            // return PASS.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    private boolean isValidKeycard(int keycardLevel) {
        // With requiredLevel 3, cards of level 3, 5 or 99 pass and level 2 fails. With 99, as in
        // the omni reader, only level 99 passes, while a level-99 card opens every reader of
        // levels 1 to 5.
        return requiredLevel == 99 ? keycardLevel == 99 : keycardLevel >= requiredLevel;
    }

    private void acceptCard(ServerLevel level, BlockPos pos, BlockState state) {
        // Order matters: the block is set to powered before updateNeighbors so that notified
        // neighbours read the new state, and the tick is scheduled last.
        level.m_5594_(null, pos, ModSounds.READER_ACCEPT.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        BlockState poweredState = state.m_61124_(POWERED, true);
        level.m_7731_(pos, poweredState, 3); // Обновить блок и уведомить клиентов
        updateNeighbors(level, pos, poweredState);
        // This delay decides how long the reader stays powered before m_213897_ switches it off.
        level.m_186460_(pos, this, 160);
    }

    private void denyCard(Level level, BlockPos pos) {
        level.m_5594_(null, pos, ModSounds.READER_DENY.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A tick is scheduled only right after powering, so this always switches the reader off.
        BlockState newState = state.m_61124_(POWERED, false);
        level.m_7731_(pos, newState, 3);
        updateNeighbors(level, pos, newState);
    }

    /**
     * Notifies around the reader and around one adjacent position chosen from the facing, so
     * blocks next to that position also pick up the change.
     */
    private void updateNeighbors(ServerLevel level, BlockPos pos, BlockState state) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(f_54117_).m_122424_()), this);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        // Unconditionally true, whether POWERED is set or not.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Gives the same strength, 15 or 0, for every direction.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Nonzero only when asked for the direction that equals the facing: a powered NORTH reader
        // returns 15 for NORTH and 0 for the other five directions.
        return state.m_61143_(POWERED) && state.m_61143_(f_54117_) == direction ? 15 : 0;
    }

    /**
     * NORTH shape: a body and side pieces against the z = 1 face (z 0.875 to 1), with screen and
     * detail plates standing slightly forward to z 0.85625 and 0.8625.
     */
    private static VoxelShape makeShape() {
        VoxelShape cube = Shapes.m_83040_();

        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.25, 0.125, 0.875,  // Начальные координаты куба
                0.625, 0.875, 1.0     // Конечные координаты
            ), 
            BooleanOp.f_82695_);

        // Правая часть
        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.6875, 0.125, 0.875,
                0.75, 0.875, 1.0
            ), 
            BooleanOp.f_82695_);

        // The connector between the body and the right part is half as deep, z 0.9375 to 1, which
        // leaves a groove between them.
        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.625, 0.125, 0.9375,
                0.6875, 0.875, 1.0
            ), 
            BooleanOp.f_82695_);

        // Верхний экран
        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.3125, 0.5625, 0.85625,
                0.5625, 0.8125, 0.875
            ), 
            BooleanOp.f_82695_);

        // Средняя часть экрана (соединение)
        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.3125, 0.4375, 0.85625,
                0.5625, 0.5, 0.875
            ), 
            BooleanOp.f_82695_);

        // Нижняя часть экрана
        cube = Shapes.m_83113_(cube, 
            Shapes.m_83048_(
                0.3125, 0.3125, 0.85625,
                0.5625, 0.375, 0.875
            ), 
            BooleanOp.f_82695_);
            
        // Дополнительные элементы
        cube = Shapes.m_83113_(cube,
            Shapes.m_83048_(
                0.375, 0.21875, 0.8625,
                0.5, 0.28125, 0.875
            ),
            BooleanOp.f_82695_);

        return cube;
    }

    private static VoxelShape rotateShape(VoxelShape shape, Direction direction) {
        VoxelShape[] buffer = { shape, Shapes.m_83040_() };
        // Rotation always starts from NORTH; adding 4 keeps the difference non-negative before %
        // 4.
        int times = (direction.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;

        for(int i = 0; i < times; i++) {
            // Each box becomes (1-maxZ, minY, minX, 1-minZ, maxY, maxX). For example, the body at
            // x 0.25–0.625, z 0.875–1 becomes x 0–0.125, z 0.25–0.625. The array is a holder that
            // the lambda may assign to.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> 
                buffer[1] = Shapes.m_83110_(buffer[1], 
                    Shapes.m_83048_(1-maxZ, minY, minX, 1-minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
}
