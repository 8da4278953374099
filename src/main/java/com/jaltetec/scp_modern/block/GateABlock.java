/*
 * Implements a gate two blocks tall. The lower half owns the block entity, the ticker and all
 * rendering; the upper half is an invisible partner state. Placement checks for room above, then
 * the post-placement hook writes the upper half, and breaking either half clears the other.
 * Redstone power on either half drives the open flag through the neighbour-change handler into
 * setDoorState, which updates both states and the block entity and also toggles a mirrored gate
 * standing directly beside it. Closed gates use a rotated thin-panel shape; open gates and upper
 * halves have no shape.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.GateABlockEntity;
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

public class GateABlock extends BaseEntityBlock {

    /**
     * Each gate occupies two cells whose states differ only in half. Facing and open are kept
     * equal across both cells by placement and setDoorState.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    private static final VoxelShape CLOSED_SHAPE_NORTH = makeClosedShape();
    /**
     * An open gate blocks nothing, because this same empty shape also serves as its collision
     * shape.
     */
    private static final VoxelShape OPEN_SHAPE = Shapes.m_83040_();

    /**
     * Derived from the north shape, which therefore has to be initialised above these lines.
     */
    private static final VoxelShape CLOSED_SHAPE_SOUTH = rotateShape(CLOSED_SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape CLOSED_SHAPE_EAST = rotateShape(CLOSED_SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape CLOSED_SHAPE_WEST = rotateShape(CLOSED_SHAPE_NORTH, Direction.WEST);


    public GateABlock() {
        // Copies an existing block's properties, then sets hardness to 5, disables occlusion and
        // sets the sound.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(5.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56743_));

        // Default state is a closed, north-facing lower half.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(OPEN, false));
    }

    /* * * * * * * * * * * * * *
     *          Shape          *
     * * * * * * * * * * * * * */
    /**
     * Make the shape following :
     *  Y: 0 -> 2
     *  X: 0 -> 1
     *  Z: 0.375 -> 0.625
     */
    private static VoxelShape makeClosedShape() {
        // The central panel spans 6.5/16..9.5/16 in z and runs 2 blocks high, so the lower half's
        // shape reaches into the upper cell. Four 1/16-tall lips widen it to 6/16..10/16 at y
        // 1/16..2/16 and 30/16..31/16.
        VoxelShape shape = Shapes.m_83040_();

        // FIRST PART -- Z: 0.40625 -> 0.59375, Y: 0 -> 2
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 0.0D, 6.5D/16.0D, 1.0D, 2.0D, 9.5D/16.0D), BooleanOp.f_82695_);
        // SECOND PART -- BOTTOM-RIGHT
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 1.0D/16.0D, 9.5D/16.0D, 1.0D, 2.0D/16.0D, 10.0D/16.0D), BooleanOp.f_82695_);
        // THIRD PART -- TOP-LEFT
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 30.0D/16.0D, 6.0D/16.0D, 1.0D, 31.0D/16.0D, 6.5D/16.0D), BooleanOp.f_82695_);
        // FOURTH PART -- TOP-RIGHT
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 30.0D/16.0D, 9.5D/16.0D, 1.0D, 31.0D/16.0D, 10.0D/16.0D), BooleanOp.f_82695_);
        // FIFTH PART -- BOTTOM-LEFT
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0D, 1.0D/16.0D, 6.0D/16.0D, 1.0D, 2.0D/16.0D, 6.5D/16.0D), BooleanOp.f_82695_);

        return shape;
    }

    /* * * * * * * * * * * * * * * * *
     *       Blocks Override         *
     * * * * * * * * * * * * * * * * */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF, OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Gives a state only if the upper cell is still below the height limit and can be replaced
        // by this placement context. Returning null cancels the placement, so no half-gate is left
        // without room for its top.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context))
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER)
                    .m_61124_(OPEN, false);

        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Runs on the server only. It writes the upper half as a copy of the placed state with
        // half set to upper, then notifies neighbours and refreshes neighbour shapes at the lower
        // cell.
        if (!level.f_46443_) {
            BlockPos upperPos = pos.m_7494_();

            level.m_7731_(upperPos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);

            level.m_6289_(pos, Blocks.f_50016_);
            state.m_60701_(level, pos, 3);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // Whichever half is being broken, its partner is found one cell up or down based on
            // half.
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);

            // Drops are spawned here, using the main-hand item, only when the lower half itself is
            // broken by a non-creative player.
            if (half == DoubleBlockHalf.LOWER && !player.m_7500_())
                Block.m_49881_(lowerState, level, lowerPos, null, player, player.m_21205_());

            BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);

            // The partner cell is cleared only if it holds this block with the opposite half, so
            // an unrelated block above or below is left alone. The level event at that cell
            // carries the removed state's id.
            if (otherState.m_60713_(this) && otherState.m_61143_(HALF) != half) {
                level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, otherPos, Block.m_49956_(otherState));
            }
        }

        // The parent logic still runs on both sides after the partner cleanup.
        super.m_5707_(level, pos, state, player);
    }

    /**
     * Looks at the cells on the counter-clockwise side, then the clockwise side, of the lower half
     * for a lower half of this block facing the opposite way. It returns the first match, or null
     * if neither side has one.
     */
    @Nullable
    private BlockPos findPairedDoor(Level level, BlockPos lowerPos, Direction facing) {
        // Directions to check for side-by-side doors
        Direction[] sides = new Direction[] {
                facing.m_122428_(),  // Left
                facing.m_122427_()   // Right
        };

        for (Direction side : sides) {
            BlockPos checkPos = lowerPos.m_121945_(side);
            BlockState checkState = level.m_8055_(checkPos);

            if (checkState.m_60713_(this) &&
                    checkState.m_61143_(FACING) == facing.m_122424_() &&
                    checkState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                return checkPos;
            }
        }
        return null;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block,
                        BlockPos fromPos, boolean isMoving) {
        // Works out both halves from whichever half got the update. If either is missing, the
        // remaining cell is destroyed without drops, removing a half left behind after its partner
        // went.
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockPos upperPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
            BlockState lowerState = level.m_8055_(lowerPos);
            BlockState upperState = level.m_8055_(upperPos);

            if (!lowerState.m_60713_(this) || !upperState.m_60713_(this)) {
                level.m_46961_(pos, false);
                return;
            }

            // Power on either half counts, and the lower half's open flag is the reference. For
            // example, powered true with open true changes nothing.
            boolean powered = level.m_276867_(lowerPos) || level.m_276867_(upperPos);
            boolean currentlyOpen = lowerState.m_61143_(OPEN);

            if (powered != currentlyOpen) {
                Direction facing = lowerState.m_61143_(FACING);
                // The partner is looked up before this gate is rewritten; the lookup reads only
                // facing and half, which the rewrite leaves as they were.
                BlockPos pairedLowerPos = findPairedDoor(level, lowerPos, facing);

                // Toggle this door
                setDoorState(level, lowerPos, lowerState, upperPos, upperState, powered);

                // Toggle paired door if found
                if (pairedLowerPos != null) {
                    BlockState pairedLowerState = level.m_8055_(pairedLowerPos);
                    BlockPos pairedUpperPos = pairedLowerPos.m_7494_();
                    BlockState pairedUpperState = level.m_8055_(pairedUpperPos);

                    // The partner is changed only when both its halves exist and its open flag
                    // differs from the new value, so a partner that already matches is not
                    // rewritten.
                    if (pairedLowerState.m_60713_(this) && pairedUpperState.m_60713_(this)) {
                        boolean pairedCurrentlyOpen = pairedLowerState.m_61143_(OPEN);
                        if (pairedCurrentlyOpen != powered) {
                            setDoorState(level, pairedLowerPos, pairedLowerState,
                                    pairedUpperPos, pairedUpperState, powered);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the open flag to both halves, then passes it to the block entity. Only the lower half
     * ever has a block entity, so the entity is looked up there.
     */
    private void setDoorState(Level level, BlockPos lowerPos, BlockState lowerState,
                              BlockPos upperPos, BlockState upperState, boolean open) {
        // Update block states
        level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, open), 2);
        level.m_7731_(upperPos, upperState.m_61124_(OPEN, open), 2);

        // Update block entity state
        BlockEntity be = level.m_7702_(lowerPos);
        if (be instanceof GateABlockEntity door) {
            door.setOpen(open);
            // Force render update
            level.m_7260_(lowerPos, lowerState, lowerState.m_61124_(OPEN, open), 2);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The upper half has no shape, because the lower half's closed shape already reaches y =
        // 2.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER)
            return Shapes.m_83040_();

        // When open, the shape is empty whatever the facing.
        boolean open = state.m_61143_(OPEN);

        if (open)
            return OPEN_SHAPE;

        Direction facing = state.m_61143_(FACING);

        // Facings other than south, east or west use the north shape.
        return switch (facing) {
            case SOUTH -> CLOSED_SHAPE_SOUTH;
            case EAST  -> CLOSED_SHAPE_EAST;
            case WEST  -> CLOSED_SHAPE_WEST;
            default   -> CLOSED_SHAPE_NORTH;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision reuses the outline, so an open gate can be walked through and a closed one
        // blocks along its panel.
        return m_5940_(state, level, pos, context);
    }

    private static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        // North is the base orientation and needs no rotation.
        if (to == Direction.NORTH) return shape;

        // Número de 90° CW necesario desde NORTE
        int rotations = switch (to) {
            case SOUTH -> 2;
            case EAST -> 1;
            case WEST -> 3;
            default -> 0;
        };

        VoxelShape result = shape;
        // Applies the clockwise turn repeatedly; west, for example, takes three turns from north.
        for (int i = 0; i < rotations; i++) {
            result = rotateShapeClockwise(result);
        }
        return result;
    }

    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        VoxelShape[] result = new VoxelShape[] { Shapes.m_83040_() };

        // Each box is turned separately and merged into result[0], using the array because the
        // lambda cannot reassign a local. For example, the panel at x 0..1, z 6.5/16..9.5/16
        // becomes x 6.5/16..9.5/16, z 0..1.
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            // 90° CW: (x, z) → (1 - z, x)
            double newMinX = 1 - maxZ;
            double newMinZ = minX;
            double newMaxX = 1 - minZ;
            double newMaxZ = maxX;

            result[0] = Shapes.m_83110_(result[0],
                    Shapes.m_83048_(newMinX, minY, newMinZ, newMaxX, maxY, newMaxZ));
        });

        return result[0];
    }

    /* * * * * * * * * * * * * * * * *
     *      Block Entity Override    *
     * * * * * * * * * * * * * * * * */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the lower half gets a block entity, which matches setDoorState and the ticker both
        // reading it from the lower cell.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
            ? new GateABlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
        Level level,
        BlockState state,
        BlockEntityType<T> blockEntityType
    ) {
        // Ticks only on the server and only for the lower half. The helper returns the ticker only
        // when the requested type is the gate's registered type, which makes the cast of the
        // entity valid.
        if (!level.f_46443_ && state.m_61143_(HALF) == DoubleBlockHalf.LOWER)
            return m_152132_(blockEntityType, ModBlockEntities.GATE_A.get(), (blockLevel, pos, blockState, entity) ->
                GateABlockEntity.tick(blockLevel, pos, blockState, (GateABlockEntity) entity));

        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The lower half is drawn through its block entity renderer, and the upper half draws
        // nothing.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
            ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }
}
