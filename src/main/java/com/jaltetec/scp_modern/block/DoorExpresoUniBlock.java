/*
 * Builds a 3×3 door from nine cells of this one block. The clicked cell becomes the master at the
 * bottom centre, and eight parts fill x -1..1 and y 0..2 from it, stepping x along perp, which is
 * derived from FACING. Placement first checks the eight other cells, and the placement hook then
 * writes the parts. Breaking any cell reaches the master through findMasterBlock, and the master
 * clears its parts. A neighbour change on any cell is forwarded to the master, which sets OPEN on
 * all nine cells from their combined power and passes it to its block entity.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.DoorExpresoUniBlockEntity;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DoorExpresoUniBlock extends BaseEntityBlock {

    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);
    /**
     * IS_MASTER marks the one cell that owns the block entity, ticker and rendering;
     * createMultiblock writes false into all eight parts.
     */
    public static final BooleanProperty IS_MASTER = BooleanProperty.m_61465_("is_master");

    private static final int WIDTH = 3;
    private static final int HEIGHT = 3;
    /**
     * CENTER_X is 3 / 2 = 1, so every loop from -CENTER_X below WIDTH - CENTER_X runs x = -1, 0,
     * 1, with the master in the middle column.
     */
    private static final int CENTER_X = WIDTH / 2;
    /** True only while destroyMultiblock clears the parts, so they leave the master in place. */
    private boolean clearingParts;
    private static final double FRAME_Z_MIN = 1.0 / 16.0;
    private static final double FRAME_Z_MAX = 15.0 / 16.0;
    private static final double DOOR_Z_MIN = 0.25;
    private static final double DOOR_Z_MAX = 0.75;

    /**
     * In sixteenths the door slab spans z 4..12 and the frame slab z 1..15; the door lies inside
     * the frame, so the union covers the same space as the frame alone.
     */
    private static final VoxelShape CLOSED_NORTH = Shapes.m_83110_(
        Block.m_49796_(0.0, 0.0, DOOR_Z_MIN * 16, 16.0, 16.0, DOOR_Z_MAX * 16),
        Block.m_49796_(0.0, 0.0, FRAME_Z_MIN * 16, 16.0, 16.0, FRAME_Z_MAX * 16)
    );

    private static final VoxelShape OPEN_NORTH = Shapes.m_83040_();

    /**
     * Each other facing is a number of quarter turns of the north shape; east, for example, maps
     * the frame's z 1/16..15/16 to x 1/16..15/16 across the full z range.
     */
    private static final VoxelShape CLOSED_SOUTH = rotateShape(CLOSED_NORTH, Direction.SOUTH);
    private static final VoxelShape CLOSED_EAST = rotateShape(CLOSED_NORTH, Direction.EAST);
    private static final VoxelShape CLOSED_WEST = rotateShape(CLOSED_NORTH, Direction.WEST);

    /**
     * The open shapes go through the same rotation, so getOpenShape can pick by facing in the same
     * way getClosedShape does.
     */
    private static final VoxelShape OPEN_SOUTH = rotateShape(OPEN_NORTH, Direction.SOUTH);
    private static final VoxelShape OPEN_EAST = rotateShape(OPEN_NORTH, Direction.EAST);
    private static final VoxelShape OPEN_WEST = rotateShape(OPEN_NORTH, Direction.WEST);

    public DoorExpresoUniBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(5.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56743_));
        // The default state is a closed, north-facing master, the same values the placement method
        // sets.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(OPEN, false)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(IS_MASTER, true));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN, FACING, IS_MASTER);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // FACING comes from the context's direction through m_122424_, and the whole grid is laid
        // out along perp derived from it.
        Direction facing = context.m_8125_().m_122424_();

        // A null state is returned when any of the eight other cells fails m_247087_, so
        // createMultiblock only ever runs on a layout that passed this check.
        if (!canPlaceMultiblock(level, pos, facing)) {
            return null;
        }

        return this.m_49966_().m_61124_(FACING, facing).m_61124_(OPEN, false)
            .m_61124_(IS_MASTER, true);
    }

    private boolean canPlaceMultiblock(Level level, BlockPos center, Direction facing) {
        Direction perp = facing.m_122427_();

        for(int y = 0; y < HEIGHT; ++y) {
            for(int x = -CENTER_X; x < WIDTH - CENTER_X; ++x) {
                // The clicked cell (x 0, y 0) is skipped because that is where the master itself
                // goes.
                if (x != 0 || y != 0) {
                    BlockPos checkPos = center.m_5484_(perp, x).m_6630_(y);
                    if (!level.m_8055_(checkPos).m_247087_()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Parts are written only when level.f_46443_ is false, and only after super has run for
        // the master.
        if (!level.f_46443_) {
            this.createMultiblock(level, pos, state);
        }
    }

    private void createMultiblock(Level level, BlockPos masterPos, BlockState masterState) {
        Direction facing = masterState.m_61143_(FACING);
        Direction perp = facing.m_122427_();

        for(int y = 0; y < HEIGHT; ++y) {
            for(int x = -CENTER_X; x < WIDTH - CENTER_X; ++x) {
                if (x != 0 || y != 0) {
                    BlockPos partPos = masterPos.m_5484_(perp, x).m_6630_(y);
                    // Each part copies the master's FACING, so findMasterBlock and the shape
                    // methods derive the same perp and outline from the part's own state.
                    BlockState partState = this.m_49966_()
                        .m_61124_(FACING, facing)
                        .m_61124_(OPEN, false)
                        .m_61124_(IS_MASTER, false);
                    level.m_7731_(partPos, partState, 3);
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This runs only when the cell turns into a different block, not on a state change such as
        // OPEN flipping, and only when f_46443_ is false.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(IS_MASTER)) {
                // A removed master clears its parts, and each of them re-enters this method while
                // clearingParts is set.
                this.destroyMultiblock(level, pos, state.m_61143_(FACING));
            } else {
                BlockPos masterPos = this.findMasterBlock(level, pos, state);
                // clearingParts stops a part that destroyMultiblock is clearing from breaking the
                // master a second time. A part removed any other way breaks the master, and the
                // master's own call here then clears the remaining parts.
                if (masterPos != null && !clearingParts) {
                    level.m_46961_(masterPos, true);
                    return;
                }
            }
        }

        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // A part routes the player's break to its master: the parts are cleared first, then
            // the master is broken with drops only when player.m_7500_() is false.
            if (!state.m_61143_(IS_MASTER)) {
                BlockPos masterPos = this.findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    this.destroyMultiblock(level, masterPos, masterState.m_61143_(FACING));
                    level.m_46961_(masterPos, !player.m_7500_());
                    return;
                }
            } else {
                // Breaking the master directly clears the parts before super handles the master's
                // own cell.
                this.destroyMultiblock(level, pos, state.m_61143_(FACING));
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    /**
     * Scans the cells in the part's plane where its own master can lie, x -1..1 and y -2..0 of the
     * part, since parts lie within x -1..1 and y 0..2 of the master. The first master found is
     * returned; null if there is none.
     */
    private BlockPos findMasterBlock(Level level, BlockPos partPos, BlockState partState) {
        Direction facing = partState.m_61143_(FACING);
        Direction perp = facing.m_122427_();

        for(int y = 1 - HEIGHT; y <= 0; ++y) {
            for(int x = CENTER_X + 1 - WIDTH; x <= CENTER_X; ++x) {
                BlockPos checkPos = partPos.m_5484_(perp, x).m_6630_(y);
                BlockState checkState = level.m_8055_(checkPos);
                // Scanning starts at y -2, x -1; for a part at x 1, y 2 of its master, the match
                // comes at loop offsets x -1, y -2.
                if (checkState.m_60713_(this) && checkState.m_61143_(IS_MASTER)) {
                    return checkPos;
                }
            }
        }

        return null;
    }

    private void destroyMultiblock(Level level, BlockPos masterPos, Direction facing) {
        Direction perp = facing.m_122427_();

        // The flag is set before any part is replaced and reset after the loop, because each
        // replacement re-enters m_6810_ for that part.
        clearingParts = true;
        for(int y = 0; y < HEIGHT; ++y) {
            for(int x = -CENTER_X; x < WIDTH - CENTER_X; ++x) {
                if (x != 0 || y != 0) {
                    BlockPos partPos = masterPos.m_5484_(perp, x).m_6630_(y);
                    BlockState partState = level.m_8055_(partPos);
                    // Only parts of this block are removed; the master is left, so a second call
                    // finds nothing left to clear.
                    if (partState.m_60713_(this) && !partState.m_61143_(IS_MASTER)) {
                        level.m_7731_(partPos, Blocks.f_50016_.m_49966_(), 35);
                    }
                }
            }
        }

        clearingParts = false;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            if (state.m_61143_(IS_MASTER)) {
                // Power is read over all nine cells, so a cell passing m_276867_ anywhere in the
                // grid opens the whole door.
                boolean powered = this.checkMultiblockPower(level, pos, state.m_61143_(FACING));
                boolean currentlyOpen = state.m_61143_(OPEN);

                // OPEN changes only when the combined power differs from the stored value, so
                // unrelated neighbour updates cause no writes.
                if (powered != currentlyOpen) {
                    // The master is written first, then the parts, then the block entity.
                    level.m_7731_(pos, state.m_61124_(OPEN, powered), 2);
                    this.updateMultiblockOpen(level, pos, state.m_61143_(FACING), powered);
                    
                    // Update block entity state!
                    BlockEntity be = level.m_7702_(pos);
                    if (be instanceof DoorExpresoUniBlockEntity door) {
                        door.setOpen(powered);
                        // Force client sync
                        level.m_7260_(pos, state, state.m_61124_(OPEN, powered), 2);
                    }
                }
            } else {
                // A part has no block entity and no power logic of its own; it re-runs this method
                // with the master's state and position, where the IS_MASTER branch does the work.
                BlockPos masterPos = this.findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    if (masterState.m_60713_(this)) {
                        this.m_6861_(masterState, level, masterPos, block, fromPos, isMoving);
                    }
                }
            }
        }

    }

    private boolean checkMultiblockPower(Level level, BlockPos masterPos, Direction facing) {
        Direction perp = facing.m_122427_();

        // Unlike the other grid loops, this one includes the master cell, and the first cell
        // passing m_276867_ ends the scan with true.
        for(int y = 0; y < HEIGHT; ++y) {
            for(int x = -CENTER_X; x < WIDTH - CENTER_X; ++x) {
                BlockPos checkPos = masterPos.m_5484_(perp, x).m_6630_(y);
                if (level.m_276867_(checkPos)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void updateMultiblockOpen(Level level, BlockPos masterPos, Direction facing, boolean open) {
        Direction perp = facing.m_122427_();

        for(int y = 0; y < HEIGHT; ++y) {
            for(int x = -CENTER_X; x < WIDTH - CENTER_X; ++x) {
                if (x != 0 || y != 0) {
                    BlockPos partPos = masterPos.m_5484_(perp, x).m_6630_(y);
                    BlockState partState = level.m_8055_(partPos);
                    // The master is skipped because the caller sets it; cells that are no longer
                    // this block are left alone.
                    if (partState.m_60713_(this)) {
                        level.m_7731_(partPos, partState.m_61124_(OPEN, open), 2);
                    }
                }
            }
        }

    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);
        // Both shapes come from precomputed constants chosen by OPEN and FACING, so nothing is
        // built per call.
        return open ? this.getOpenShape(facing) : this.getClosedShape(facing);
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns exactly what m_5940_ gives, so both shape methods follow OPEN and FACING in the
        // same way.
        return this.m_5940_(state, level, pos, context);
    }

    private VoxelShape getClosedShape(Direction facing) {
        VoxelShape shape;
        switch (facing) {
            case NORTH -> shape = CLOSED_NORTH;
            case EAST -> shape = CLOSED_EAST;
            case SOUTH -> shape = CLOSED_SOUTH;
            case WEST -> shape = CLOSED_WEST;
            default -> shape = CLOSED_NORTH;
        }
        return shape;
    }

    private VoxelShape getOpenShape(Direction facing) {
        VoxelShape shape;
        switch (facing) {
            case NORTH -> shape = OPEN_NORTH;
            case EAST -> shape = OPEN_EAST;
            case SOUTH -> shape = OPEN_SOUTH;
            case WEST -> shape = OPEN_WEST;
            default -> shape = OPEN_NORTH;
        }
        return shape;
    }

    /**
     * Applies rotateShapeClockwise 1, 2 or 3 times for EAST, SOUTH and WEST; NORTH and any other
     * direction return the input unchanged.
     */
    private static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        if (to == Direction.NORTH) {
            return shape;
        } else {
            int times = switch (to) {
                case SOUTH -> 2;
                case EAST -> 1;
                case WEST -> 3;
                default -> 0;
            };

            VoxelShape result = shape;

            for(int i = 0; i < times; ++i) {
                result = rotateShapeClockwise(result);
            }

            return result;
        }
    }

    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        // A one-element array holds the accumulator because the box callback can only capture
        // effectively final locals.
        VoxelShape[] result = new VoxelShape[]{Shapes.m_83040_()};
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            // Each box turns about the cell centre: x becomes 1 - z and z becomes x, with min and
            // max swapped to stay ordered. Example: z 1/16..15/16 gives x 1/16..15/16, and x 0..1
            // gives z 0..1.
            double newMinX = 1.0 - maxZ;
            double newMinZ = minX;
            double newMaxX = 1.0 - minZ;
            double newMaxZ = maxX;
            result[0] = Shapes.m_83110_(result[0], Shapes.m_83048_(newMinX, minY, newMinZ, newMaxX, maxY, newMaxZ));
        });
        return result[0];
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the master gets a block entity, so the door's state exists once per grid.
        return state.m_61143_(IS_MASTER) ? new DoorExpresoUniBlockEntity(pos, state) : null;
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is offered only for a master when f_46443_ is false; parts and the other case
        // get null.
        return !level.f_46443_ && state.m_61143_(IS_MASTER)
            ? m_152132_(type,
                (BlockEntityType)ModBlockEntities.DOOR_EXPRESO_UNI.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> DoorExpresoUniBlockEntity.tick(tickLevel, tickPos, tickState, (DoorExpresoUniBlockEntity) tickEntity)
            )
            : null;
    }

    public RenderShape m_7514_(BlockState state) {
        // Parts are INVISIBLE while the master uses ENTITYBLOCK_ANIMATED, so the door is drawn
        // once, from the master's cell.
        return state.m_61143_(IS_MASTER) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }
}
