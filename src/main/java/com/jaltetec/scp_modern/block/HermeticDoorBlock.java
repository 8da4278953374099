/*
 * Builds a 3 wide by 3 tall door out of one master cell and eight part cells that share the same
 * FACING and OPEN values. Placing the master first checks the eight surrounding cells, then fills
 * them with parts. Removing or breaking any cell tears the whole door down through the master.
 * Neighbor updates on any cell are routed to the master, which opens the door while any of the
 * nine cells is powered and copies the new OPEN value to every part and to its block entity. Only
 * the master holds a block entity, ticks and renders.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.HermeticDoorBlockEntity;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class HermeticDoorBlock extends BaseEntityBlock {
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);
    /**
     * True on the cell the player places and false on generated parts; the default state has it
     * true, so a freshly placed block starts as a master.
     */
    public static final BooleanProperty IS_MASTER = BooleanProperty.m_61465_("is_master");
    
    /**
     * The loops run x from -CENTER_X to WIDTH - CENTER_X - 1, which is -1..1 along the
     * perpendicular, and y from 0 to HEIGHT - 1, which is 0..2. That gives nine cells with the
     * master at x 0, y 0.
     */
    private static final int WIDTH = 3;
    private static final int HEIGHT = 3;
    private static final int CENTER_X = 1;
    /** True only while destroyMultiblock clears the parts, so they leave the master in place. */
    private boolean clearingParts;
    
    private static final VoxelShape CLOSED_NORTH = Block.m_49796_(0, 0, 5, 16, 16, 11);
    private static final VoxelShape OPEN_NORTH = Shapes.m_83040_();
    
    /**
     * Each facing's shape is built once, at class initialisation, by rotating the north shapes.
     */
    private static final VoxelShape CLOSED_SOUTH = rotateShape(CLOSED_NORTH, Direction.SOUTH);
    private static final VoxelShape CLOSED_EAST = rotateShape(CLOSED_NORTH, Direction.EAST);
    private static final VoxelShape CLOSED_WEST = rotateShape(CLOSED_NORTH, Direction.WEST);
    
    private static final VoxelShape OPEN_SOUTH = rotateShape(OPEN_NORTH, Direction.SOUTH);
    private static final VoxelShape OPEN_EAST = rotateShape(OPEN_NORTH, Direction.EAST);
    private static final VoxelShape OPEN_WEST = rotateShape(OPEN_NORTH, Direction.WEST);

    public HermeticDoorBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(5.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56743_));
        // The default state is closed, facing north and master.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(OPEN, false)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(IS_MASTER, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here before any state can carry them through
        // m_61124_.
        builder.m_61104_(new Property[]{OPEN, FACING, IS_MASTER});
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // The door faces m_122424_ of the context direction, so its slab is oriented from where
        // the player stands.
        Direction facing = context.m_8125_().m_122424_();
        
        // Returning null refuses the placement when any of the eight part cells fails the check,
        // so no half-built door is left behind.
        if (!canPlaceMultiblock(level, pos, facing)) {
            return null;
        }
        
        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(OPEN, false)
                .m_61124_(IS_MASTER, true);
    }

    private boolean canPlaceMultiblock(Level level, BlockPos center, Direction facing) {
        Direction perpendicular = facing.m_122427_();
        
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x < WIDTH - CENTER_X; x++) {
                // The master cell is where the block itself goes, so only the eight part cells are
                // checked.
                if (x == 0 && y == 0) continue;
                
                BlockPos checkPos = center.m_5484_(perpendicular, x).m_6630_(y);
                if (!level.m_8055_(checkPos).m_247087_()) {
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        
        // Parts are created only when level.f_46443_ is false, and only after super has run.
        if (!level.f_46443_) {
            createMultiblock(level, pos, state);
        }
    }

    /**
     * Overwrites the eight cells without checking them again; this relies on the placement check
     * in m_5573_ having passed.
     */
    private void createMultiblock(Level level, BlockPos masterPos, BlockState masterState) {
        Direction facing = masterState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();
        
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x < WIDTH - CENTER_X; x++) {
                if (x == 0 && y == 0) continue;
                
                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState partState = this.m_49966_()
                        .m_61124_(FACING, facing)
                        .m_61124_(OPEN, false)
                        .m_61124_(IS_MASTER, false);
                
                level.m_7731_(partPos, partState, 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only runs when level.f_46443_ is false and m_60713_ does not match the replacing state's
        // block, so changing a property such as OPEN does not tear the door down.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(IS_MASTER)) {
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            } else {
                BlockPos masterPos = findMasterBlock(level, pos, state);
                // During destroyMultiblock, clearingParts is true, so parts removed by the master
                // fall through to super instead of removing the master again.
                if (masterPos != null && !clearingParts) {
                    // Removing a stray part removes the master, whose own removal then clears the
                    // remaining parts. The early return skips super for this part.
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
            if (!state.m_61143_(IS_MASTER)) {
                // Breaking any part tears down the whole door from its master. The master drops
                // once, unless the player is in creative.
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    // Parts are cleared before the master is removed, so the master's removal
                    // finds nothing left to clear.
                    destroyMultiblock(level, masterPos, masterState.m_61143_(FACING));
                    level.m_46961_(masterPos, !player.m_7500_());
                    return;
                }
            } else {
                // A master broken directly clears its parts here, then goes through the normal
                // break in super.
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * A part's master is at most one cell sideways and two cells below it, so this 3x3 window
     * always covers it. The first master found in scan order is returned, or null when none is in
     * range.
     */
    private BlockPos findMasterBlock(Level level, BlockPos partPos, BlockState partState) {
        Direction facing = partState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();
        
        for (int y = -(HEIGHT - 1); y <= 0; y++) {
            for (int x = -(WIDTH - CENTER_X - 1); x <= CENTER_X; x++) {
                BlockPos checkPos = partPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState checkState = level.m_8055_(checkPos);
                // Only a cell that matches this block and has IS_MASTER set counts; another door's
                // part nearby is skipped.
                if (checkState.m_60713_(this) && checkState.m_61143_(IS_MASTER)) {
                    return checkPos;
                }
            }
        }
        
        return null;
    }

    private void destroyMultiblock(Level level, BlockPos masterPos, Direction facing) {
        Direction perpendicular = facing.m_122427_();
        
        // Set before the loop and reset after it, so each part's removal callback sees it and
        // leaves the master alone.
        clearingParts = true;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x < WIDTH - CENTER_X; x++) {
                if (x == 0 && y == 0) continue;
                
                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState partState = level.m_8055_(partPos);
                // Cells that now hold some other block, or a master, are left untouched.
                if (partState.m_60713_(this) && !partState.m_61143_(IS_MASTER)) {
                    level.m_7731_(partPos, Blocks.f_50016_.m_49966_(), 35);
                }
            }
        }
        clearingParts = false;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            if (state.m_61143_(IS_MASTER)) {
                // Power on any of the nine cells counts, so the whole door reacts as one.
                boolean powered = checkMultiblockPower(level, pos, state.m_61143_(FACING));
                boolean currentlyOpen = state.m_61143_(OPEN);
                
                // States are written only when power and OPEN disagree, so repeated neighbor
                // updates with no change do nothing.
                if (powered != currentlyOpen) {
                    level.m_7731_(pos, state.m_61124_(OPEN, powered), 2);
                    updateMultiblockOpen(level, pos, state.m_61143_(FACING), powered);
                    
                    BlockEntity blockEntity = level.m_7702_(pos);
                    if (blockEntity instanceof HermeticDoorBlockEntity door) {
                        door.setOpen(powered);
                        // Sent with the old and new master states after the entity's open flag is
                        // set.
                        level.m_7260_(pos, state, state.m_61124_(OPEN, powered), 2);
                    }
                }
            } else {
                // A part does not judge power itself; it forwards the update to its master. The
                // master takes the IS_MASTER branch, so the recursion stops after one step.
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    if (masterState.m_60713_(this)) {
                        m_6861_(masterState, level, masterPos, block, fromPos, isMoving);
                    }
                }
            }
        }
    }

    /**
     * The master cell is included, unlike in the other loops. For example, power reaching only the
     * top corner at x -1, y 2 returns true even though the master cell is unpowered.
     */
    private boolean checkMultiblockPower(Level level, BlockPos masterPos, Direction facing) {
        Direction perpendicular = facing.m_122427_();
        
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x < WIDTH - CENTER_X; x++) {
                BlockPos checkPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                if (level.m_276867_(checkPos)) {
                    return true;
                }
            }
        }
        
        return false;
    }

    private void updateMultiblockOpen(Level level, BlockPos masterPos, Direction facing, boolean open) {
        Direction perpendicular = facing.m_122427_();
        
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x < WIDTH - CENTER_X; x++) {
                if (x == 0 && y == 0) continue;
                
                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState partState = level.m_8055_(partPos);
                // Only cells that still match this block are updated; cells replaced by other
                // blocks are skipped.
                if (partState.m_60713_(this)) {
                    level.m_7731_(partPos, partState.m_61124_(OPEN, open), 2);
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);
        
        // Every cell, master or part, uses the same one-cell shape for its facing and open state.
        return open ? getOpenShape(facing) : getClosedShape(facing);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision uses exactly the outline shape, so the closed door blocks movement over the
        // same slab it shows.
        return m_5940_(state, level, pos, context);
    }

    private VoxelShape getClosedShape(Direction facing) {
        return switch (facing) {
            case SOUTH -> CLOSED_SOUTH;
            case EAST -> CLOSED_EAST;
            case WEST -> CLOSED_WEST;
            default -> CLOSED_NORTH;
        };
    }

    private VoxelShape getOpenShape(Direction facing) {
        return switch (facing) {
            case SOUTH -> OPEN_SOUTH;
            case EAST -> OPEN_EAST;
            case WEST -> OPEN_WEST;
            default -> OPEN_NORTH;
        };
    }

    /**
     * Each clockwise quarter turn is applied repeatedly: east is one turn, south two and west
     * three. FACING only allows horizontal values, so the default branch is never reached from the
     * shown callers.
     */
    private static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        if (to == Direction.NORTH) return shape;
        
        int times = switch (to) {
            case SOUTH -> 2;
            case EAST -> 1;
            case WEST -> 3;
            default -> 0;
        };
        
        VoxelShape result = shape;
        for (int i = 0; i < times; i++) {
            result = rotateShapeClockwise(result);
        }
        return result;
    }

    /**
     * Each box is mapped to x from 1 - maxZ to 1 - minZ and z from minX to maxX, with y kept. For
     * example, a box spanning x 0..1 and z 0.3125..0.6875 becomes x 0.3125..0.6875 and z 0..1,
     * turning a north-facing slab into an east-facing one.
     */
    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        // A one-element array holds the running union because the lambda cannot reassign a local
        // variable.
        VoxelShape[] result = {Shapes.m_83040_()};
        
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            result[0] = Shapes.m_83110_(result[0], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
        });
        
        return result[0];
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Parts get no block entity; all door state beyond the block properties lives on the
        // master.
        return state.m_61143_(IS_MASTER) ? new HermeticDoorBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when level.f_46443_ is true or on parts, so only the master's
        // entity ticks through HermeticDoorBlockEntity.tick.
        if (level.f_46443_ || !state.m_61143_(IS_MASTER)) {
            return null;
        }
        
        return m_152132_(type, ModBlockEntities.HERMETIC_DOOR.get(), 
                (l, p, s, be) -> HermeticDoorBlockEntity.tick(l, p, s, (HermeticDoorBlockEntity) be));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Parts are invisible, so only the master is drawn, through its block entity, standing in
        // for the whole nine-cell door.
        return state.m_61143_(IS_MASTER) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }
}
