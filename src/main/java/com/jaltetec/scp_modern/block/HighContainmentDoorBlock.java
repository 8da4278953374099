/*
 * Defines a two-block-tall door whose lower and upper halves are separate states sharing FACING
 * and OPEN. Only the lower half gets a block entity, a ticker and a visible render shape.
 * Placement needs room above, and the server then writes the upper half. Neighbour updates compare
 * redstone power at either half with the lower half's OPEN, rewrite both halves through
 * setDoorState, and carry the change to an adjacent same-facing door found by findPairedDoor.
 * Breaking either half clears the other, and the closed outline is built once for north and
 * rotated in quarter turns for the other facings.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.HighContainmentDoorBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class HighContainmentDoorBlock extends BaseEntityBlock {

    /**
     * These three properties are the ones registered in m_7926_, so every state of this block
     * carries all of them and any m_61124_ call must use one of these.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    private static final VoxelShape CLOSED_SHAPE_NORTH = makeClosedShape();
    private static final VoxelShape OPEN_SHAPE = Shapes.m_83040_();

    /**
     * These rotations read CLOSED_SHAPE_NORTH, so they must stay declared after it, because static
     * fields initialise top to bottom.
     */
    private static final VoxelShape CLOSED_SHAPE_SOUTH = rotateShape(CLOSED_SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape CLOSED_SHAPE_EAST = rotateShape(CLOSED_SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape CLOSED_SHAPE_WEST = rotateShape(CLOSED_SHAPE_NORTH, Direction.WEST);

    private static VoxelShape makeClosedShape() {
        // Two blocks tall, centred slab facing north
        VoxelShape shape = Shapes.m_83040_();
        // The box runs from y 0 to 2, so the lower half's shape alone also covers the block above,
        // which is why m_5940_ gives the upper half an empty shape; in plan it is 0.75 wide in x
        // and 0.5 deep in z, centred.
        shape = Shapes.m_83113_(shape,
            Shapes.m_83048_(0.125, 0.000, 0.250, 0.875, 2.000, 0.750),
            BooleanOp.f_82695_); // Door 1
        return shape;
    }

    public HighContainmentDoorBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(5.0f)
                .m_60955_()
                .m_60918_(SoundType.f_56743_));
        // The default state is north, lower and closed; m_5573_ later overrides FACING from the
        // placement context.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF, OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // The upper half needs its own space, so the position must be at least two below the
        // m_151558_() value and the block above must pass m_60629_ for this context; with a value
        // of 320, y 318 passes and y 319 fails.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER)
                    .m_61124_(OPEN, false);
        }
        // Returning null gives no state, so nothing is placed when either check fails.
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            BlockPos upperPos = pos.m_7494_();
            // The upper state is derived from the placed state, so it inherits FACING and OPEN and
            // differs only in HALF; m_5573_ has already checked that this space is free.
            level.m_7731_(upperPos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
            level.m_6289_(pos, Blocks.f_50016_);
            state.m_60701_(level, pos, 3);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // lowerPos resolves to the lower half whichever half was broken, so later steps can
            // address it uniformly.
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);
            // m_49881_ runs only when the lower half is broken by a player whose m_7500_() is
            // false, using the lower state and the item from m_21205_().
            if (half == DoubleBlockHalf.LOWER && !player.m_7500_()) {
                Block.m_49881_(lowerState, level, lowerPos, null, player, player.m_21205_());
            }
            BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);
            // The other position is cleared only if it still holds this block with the opposite
            // HALF, so an unrelated block above or below is never removed.
            if (otherState.m_60713_(this) && otherState.m_61143_(HALF) != half) {
                level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, otherPos, Block.m_49956_(otherState));
            }
        }
        // The parent break logic runs on both client and server, after the server-side cleanup.
        super.m_5707_(level, pos, state, player);
    }

    /**
     * Returns the lower half of a door directly beside lowerPos that has the same FACING, or null
     * if there is none. The left side is checked first, so when doors stand on both sides only the
     * left one is linked.
     */
    @Nullable
    private BlockPos findPairedDoor(Level level, BlockPos lowerPos, Direction facing) {
        // Check adjacent positions perpendicular to facing (left and right)
        Direction left = facing.m_122428_();
        Direction right = facing.m_122427_();

        // Check for adjacent lower part of second door
        BlockPos leftLowerPos = lowerPos.m_121945_(left);
        BlockState leftLowerState = level.m_8055_(leftLowerPos);
        if (leftLowerState.m_60713_(this) && leftLowerState.m_61143_(FACING) == facing && leftLowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return leftLowerPos;
        }

        BlockPos rightLowerPos = lowerPos.m_121945_(right);
        BlockState rightLowerState = level.m_8055_(rightLowerPos);
        if (rightLowerState.m_60713_(this) && rightLowerState.m_61143_(FACING) == facing && rightLowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return rightLowerPos;
        }

        return null;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockPos upperPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
            BlockState lowerState = level.m_8055_(lowerPos);
            BlockState upperState = level.m_8055_(upperPos);
            // If either half has gone, m_46961_ is called on this position and no redstone
            // handling follows, so a lone half does not persist.
            if (!lowerState.m_60713_(this) || !upperState.m_60713_(this)) {
                level.m_46961_(pos, false);
                return;
            }

            // Power at either half counts. The lower half's OPEN is treated as the door's state;
            // for example, a closed door with power reaching only its upper half gives powered
            // true and currentlyOpen false, so the door opens.
            boolean powered = level.m_276867_(lowerPos) || level.m_276867_(upperPos);
            boolean currentlyOpen = lowerState.m_61143_(OPEN);
            // Nothing is written unless power and OPEN disagree, so repeated neighbour updates
            // with unchanged power do nothing.
            if (powered != currentlyOpen) {
                // Toggle paired door if power changes
                Direction facing = lowerState.m_61143_(FACING);
                // The pair is found from the lower half's FACING before this door's states are
                // rewritten.
                BlockPos pairedLowerPos = findPairedDoor(level, lowerPos, facing);
                // Set open state for both halves (main door)
                setDoorState(level, lowerPos, lowerState, upperPos, upperState, powered);
                // Set open state for paired door if exists and link them
                if (pairedLowerPos != null) {
                    BlockState pairedLowerState = level.m_8055_(pairedLowerPos);
                    BlockPos pairedUpperPos = pairedLowerPos.m_7494_();
                    BlockState pairedUpperState = level.m_8055_(pairedUpperPos);

                    // The paired door is changed only if both its halves exist and its OPEN
                    // differs, so it follows this door even when it receives no power of its own.
                    if (pairedLowerState.m_60713_(this) && pairedUpperState.m_60713_(this) && pairedLowerState.m_61143_(OPEN) != powered) {
                        setDoorState(level, pairedLowerPos, pairedLowerState, pairedUpperPos, pairedUpperState, powered);
                    }
                }
            }
        }
    }

    /**
     * Writes OPEN on both halves and then syncs the lower block entity; lowerState is the state
     * from before the change, so m_7260_ receives the old and new state.
     */
    private void setDoorState(Level level, BlockPos lowerPos, BlockState lowerState, BlockPos upperPos, BlockState upperState, boolean open) {
        level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, open), 2);
        level.m_7731_(upperPos, upperState.m_61124_(OPEN, open), 2);

        // Sync the block entity (lower half only)
        BlockEntity be = level.m_7702_(lowerPos);
        if (be instanceof HighContainmentDoorBlockEntity door) {
            door.setOpen(open);
            level.m_7260_(lowerPos, lowerState, lowerState.m_61124_(OPEN, open), 2);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return Shapes.m_83040_(); // Upper half has no collision/outline
        }

        boolean open = state.m_61143_(OPEN);
        if (open) {
            return OPEN_SHAPE; // Empty for open doors (no collision)
        }

        Direction facing = state.m_61143_(FACING);
        return switch (facing) {
            case SOUTH -> CLOSED_SHAPE_SOUTH;
            case EAST -> CLOSED_SHAPE_EAST;
            case WEST -> CLOSED_SHAPE_WEST;
            // The default branch covers NORTH and any other FACING value not listed.
            default -> CLOSED_SHAPE_NORTH; // Default to North shape for closed doors
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision reuses the outline, so open doors and the upper half have no collision at all.
        return m_5940_(state, level, pos, context); // Collision shape for closed doors only
    }

    // Utility to rotate the shape
    private static VoxelShape rotateShape(VoxelShape original, Direction facing) {
        // times is the number of clockwise quarter turns from north: EAST 1, SOUTH 2, WEST 3.
        if (facing == Direction.NORTH) return original;
        int times = switch (facing) {
            case SOUTH -> 2;
            case EAST -> 1;
            case WEST -> 3;
            default -> 0;
        };
        VoxelShape rotated = original;
        for (int i = 0; i < times; i++) {
            rotated = rotateShapeClockwise(rotated);
        }
        return rotated;
    }

    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        // The one-element array lets the lambda replace the accumulated union, which a plain local
        // variable could not do.
        VoxelShape[] buffer = {Shapes.m_83040_()};
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            // Each box maps (x, z) to (1 - z, x) and keeps y. For example, the closed north box x
            // 0.125–0.875, z 0.25–0.75 becomes x 0.25–0.75, z 0.125–0.875 for east, and a second
            // turn returns it to the north bounds because the box is centred.
            double newMinX = 1 - maxZ;
            double newMinZ = minX;
            double newMaxX = 1 - minZ;
            double newMaxZ = maxX;
            buffer[0] = Shapes.m_83110_(
                    buffer[0],
                    Shapes.m_83048_(newMinX, minY, newMinZ, newMaxX, maxY, newMaxZ)
            );
        });
        return buffer[0];
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the lower half gets a block entity, and it is the one setDoorState syncs and the
        // ticker drives.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? new HighContainmentDoorBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker exists only on the server and only for the lower half; the cast matches it to
        // the registered door block entity type.
        if (!level.f_46443_ && state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return m_152132_(type,
                    (BlockEntityType<HighContainmentDoorBlockEntity>) ModBlockEntities.HIGH_CONTAINMENT_DOOR.get(),
                    (tickLevel, pos, tickState, blockEntity) -> HighContainmentDoorBlockEntity.tick(tickLevel, pos, tickState, blockEntity));
        }
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The lower half renders as ENTITYBLOCK_ANIMATED while the upper half is INVISIBLE, so the
        // upper block draws nothing of its own.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }
}
