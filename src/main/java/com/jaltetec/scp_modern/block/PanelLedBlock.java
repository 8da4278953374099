/*
 * Defines a thin panel light that mounts on any of the six faces of a block and glows at full
 * brightness while it gets redstone power. Placement points FACING back toward the surface it was
 * placed against and sets LIT from the current neighbour signal. After that, neighbour updates on
 * the server flip LIT whenever the powered state changes. The outline shapes for all six facings
 * are built once, when the class loads, by mirroring or rotating one upward-facing shape, and the
 * shape lookup only picks among them.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PanelLedBlock extends DirectionalBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    /**
     * Reference shape for FACING UP: a full-width plate 1/16 thick on the ceiling side of the cell
     * (y 0.9375 to 1.0), with a second layer just below it (y 0.875 to 0.9375) that is inset by
     * 1/16 on every edge.
     */
    private static final VoxelShape SHAPE_UP = makeBaseShape();
    /**
     * Mirroring y to 1 - y moves both layers to the floor, for example the plate's 0.9375..1.0
     * becomes 0.0..0.0625.
     */
    private static final VoxelShape SHAPE_DOWN = rotateVertical(SHAPE_UP, false);
    /**
     * Each wall shape moves the plate's thickness onto the horizontal axis pointing at that wall,
     * so NORTH puts the plate at z 0..0.0625 and EAST puts it at x 0.9375..1.0.
     */
    private static final VoxelShape SHAPE_NORTH = rotateToWall(SHAPE_UP, Direction.NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateToWall(SHAPE_UP, Direction.SOUTH);
    private static final VoxelShape SHAPE_EAST = rotateToWall(SHAPE_UP, Direction.EAST);
    private static final VoxelShape SHAPE_WEST = rotateToWall(SHAPE_UP, Direction.WEST);

    private static VoxelShape makeBaseShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.9375, 0.0, 1.0, 1.0, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(
                shape,
                Shapes.m_83048_(0.0625, 0.875, 0.0625, 0.9375, 0.9375, 0.9375),
                BooleanOp.f_82695_
        );
        return shape;
    }

    private static VoxelShape rotateVertical(VoxelShape source, boolean reverse) {
        // A one-element array holds the result because the box callback lambda cannot reassign a
        // local variable; each source box is mirrored and unioned into it.
        VoxelShape[] result = new VoxelShape[]{ Shapes.m_83040_() };
        source.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            result[0] = Shapes.m_83110_(
                    result[0],
                    Shapes.m_83048_(minX, 1.0 - maxY, minZ, maxX, 1.0 - minY, maxZ)
            );
        });
        return result[0];
    }

    private static VoxelShape rotateToWall(VoxelShape source, Direction target) {
        VoxelShape[] result = new VoxelShape[]{ Shapes.m_83040_() };
        source.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            // For each direction, the source's y extent becomes the depth into the wall and its z
            // extent becomes the height. NORTH and WEST mirror the depth (1 - y) so the plate
            // lands on the low-coordinate side, while SOUTH and EAST keep it on the high side. UP
            // or DOWN match no case and leave the result empty.
            switch (target) {
                case NORTH -> result[0] = Shapes.m_83110_(
                        result[0],
                        Shapes.m_83048_(minX, minZ, 1.0 - maxY, maxX, maxZ, 1.0 - minY)
                );
                case SOUTH -> result[0] = Shapes.m_83110_(
                        result[0],
                        Shapes.m_83048_(minX, minZ, minY, maxX, maxZ, maxY)
                );
                case EAST -> result[0] = Shapes.m_83110_(
                        result[0],
                        Shapes.m_83048_(minY, minZ, minX, maxY, maxZ, maxX)
                );
                case WEST -> result[0] = Shapes.m_83110_(
                        result[0],
                        Shapes.m_83048_(1.0 - maxY, minZ, minX, 1.0 - minY, maxZ, maxX)
                );
            }
        });
        return result[0];
    }

    public PanelLedBlock() {
        // Light emission is read from LIT for each state, 15 when lit and 0 otherwise, so changing
        // the state in the neighbour handler is all it takes to switch the light.
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60978_(1.5f)
                        .m_60953_(state -> state.m_61143_(LIT) ? 15 : 0)
                        .m_60918_(SoundType.f_56743_)
                        .m_284180_(MapColor.f_283906_)
                        .m_60955_()
                        .m_60988_()
        );
        // The default state is ceiling-facing and unlit; placement overrides both values.
        this.m_49959_(
                this.f_49792_.m_61090_()
                        .m_61124_(FACING, Direction.UP)
                        .m_61124_(LIT, false)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        Direction clickedFace = ctx.m_43719_();
        // The clicked face is reversed: clicking the underside of a block gives DOWN, so FACING
        // becomes UP and the shape hugs the block above.
        BlockState placedState = this.m_49966_()
                .m_61124_(FACING, clickedFace.m_122424_());
        // LIT is seeded from the current neighbour signal, so a panel placed beside an active
        // power source lights at once instead of waiting for the next neighbour update.
        return placedState.m_61124_(LIT, level.m_276867_(pos));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, LIT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction dir = state.m_61143_(FACING);
        // The switch covers all six directions, so every FACING value maps to one prebuilt shape
        // without allocating.
        return switch (dir) {
            case DOWN -> SHAPE_DOWN;
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            case UP -> SHAPE_UP;
        };
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // This runs only on the server; clients receive the new state through the block update.
        if (!level.f_46443_) {
            boolean powered = level.m_276867_(pos);
            boolean wasLit = state.m_61143_(LIT);
            // Writing only on a change avoids redundant block updates. For example, powered true
            // with LIT false sets LIT true, which raises the emitted light from 0 to 15.
            if (powered != wasLit) {
                BlockState newState = state.m_61124_(LIT, powered);
                // Flag 3 notifies neighbours and sends the change to clients.
                level.m_7731_(pos, newState, 3);
                // The light engine re-checks this position so the new emission takes effect, and
                // the chunk is marked unsaved so the changed state gets written to disk.
                level.m_7726_().m_7827_().m_7174_(pos);
                level.m_46745_(pos).m_8092_(true);
            }
        }
    }
}
