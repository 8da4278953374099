/*
 * Defines a horizontally facing seat block whose north outline runs three blocks along X. The
 * outline is rotated for the other facings when the class loads. A right-click on the server seats
 * the player on a free bench entity found in this block's cell, or spawns one there. When the
 * block is replaced by a different block, riders are ejected and those entities are removed.
 * Placement, the state definition and the shape lookup all work on the same inherited facing
 * property f_54117_.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WaitingBenchBlock extends HorizontalDirectionalBlock {
    /**
     * The north outline is built first and the other three are derived from it. Static fields
     * initialise in declaration order, so SHAPE_NORTH must stay above the rotated fields or
     * rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public WaitingBenchBlock() {
        // Hardness and resistance 2.0, with no occlusion, because the outline does not fill the
        // cell.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0f)
                .m_60955_());
        // The default state faces north, so a state made without placement context uses the
        // unrotated SHAPE_NORTH.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    // Shape Creation Logic
    private static VoxelShape makeShapeNorth() {
        // Starts from an empty shape and unions in one box per line. Coordinates are in block
        // units, so -1 and 2 reach a full block past each side along X, and one position carries a
        // three-block-wide outline.
        VoxelShape shape = Shapes.m_83040_();
        
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0, 1.0/16, -7.0/8, 1.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0, 14.0/16, -7.0/8, 1.0/16, 15.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 0, 2.0/16, -7.0/8, 2.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 0, 14.0/16, 2, 1.0/16, 15.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 10.0/16, 0, 2, 14.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 0, 2.0/16, 2, 2.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-7.0/8, 7.0/16, 0, 15.0/8, 8.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-7.0/8, 7.0/16, 14.0/16, 15.0/8, 8.0/16, 1), BooleanOp.f_82695_);
        
        // The tallest box, spanning the full X range and rising to 23/16, above the top of its own
        // cell, along the z 14/16..1 edge.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 10.0/16, 14.0/16, 2, 23.0/16, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 14.0/16, 0, 2, 15.0/16, 1.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 0, 1.0/16, 2, 1.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 14.0/16, 0, -7.0/8, 15.0/16, 1.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 10.0/16, 0, -7.0/8, 14.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 7.0/16, 2.0/16, -7.0/8, 8.0/16, 14.0/16), BooleanOp.f_82695_);
        
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 7.0/16, 2.0/16, 2, 8.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 1.0/16, 0, 2, 8.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 1.0/16, 14.0/16, 2, 8.0/16, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 1.0/16, 0, -7.0/8, 8.0/16, 2.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 1.0/16, 14.0/16, -7.0/8, 8.0/16, 1), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 2.0/16, 2.0/16, 2, 3.0/16, 3.0/16), BooleanOp.f_82695_);
        
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 2.0/16, 2.0/16, -7.0/8, 3.0/16, 3.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 2.0/16, 13.0/16, -7.0/8, 3.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 2.0/16, 13.0/16, 2, 3.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 14.0/16, 1.0/16, 2, 16.0/16, 14.0/16), BooleanOp.f_82695_);
        
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 14.0/16, 1.0/16, -7.0/8, 16.0/16, 14.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 13.0/16, 2.0/16, -7.0/8, 14.0/16, 3.0/16), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(15.0/8, 13.0/16, 2.0/16, 2, 14.0/16, 3.0/16), BooleanOp.f_82695_);
        // The 27/32 gives a half-pixel step that the sixteenth-based boxes elsewhere cannot
        // express.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-13.0/16, 10.0/16, 27.0/32, 29.0/16, 22.0/16, 14.0/16), BooleanOp.f_82695_);
        // Full-width, full-depth layer between heights 8/16 and 10/16; overlap with other boxes is
        // harmless because every join is a union.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(-1, 8.0/16, 0, 2, 10.0/16, 1), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Turns a shape by quarter turns around the vertical axis through the cell centre. Each turn
     * maps a box's X range to 1 minus its Z range and its Z range to the old X range. For example,
     * the box x -1..-7/8, z 1/16..2/16 becomes x 14/16..15/16, z -1..-7/8.
     */
    private static VoxelShape rotateShape(Direction fromDirection, Direction toDirection, VoxelShape shape) {
        // A two-slot array, because the lambda can only capture effectively final locals. Slot 0
        // holds the current input and slot 1 collects the boxes rotated during this turn.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // The number of turns is the difference of the two directions' horizontal indexes. Adding
        // 4 keeps it non-negative before %, since Java's % can return a negative value. Equal
        // directions give 0 turns, and the input is returned as is.
        int times = (toDirection.m_122416_() - fromDirection.m_122416_() + 4) % 4;
        for(int i = 0; i < times; i++) {
            // Iterate over the details of each VoxelShape
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(
                    buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX)));
            // The rotated result becomes the next turn's input, and the collector is reset so
            // boxes from earlier turns are not mixed in.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces opposite the placer's horizontal direction, so the block faces the player who
        // placed it.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers the facing property; the set-value calls in the constructor and in placement
        // depend on it being part of the state.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Facing only holds horizontal values, so default covers north.
        return switch(state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
                               InteractionHand hand, BlockHitResult hit) {
        // Seating happens only on the server, and only for a player who is not already riding and
        // not crouching; otherwise control falls through to the sided result.
        if (!level.f_46443_ && !player.m_20159_() && !player.m_6047_()) {
            // Searches entities whose boxes intersect this block's unit cell; the null argument
            // excludes no entity.
            List<Entity> entities = level.m_45933_((Entity)null, new AABB(pos));
            for(Entity entity : entities) {
                // Reuses the first bench entity without a rider, so clicks do not pile up entities
                // while a seat is free. Occupied benches are skipped.
                if(entity.m_6095_() == ModEntities.BENCH.get() && !entity.m_20160_()) {
                    player.m_20329_(entity);
                    return InteractionResult.SUCCESS;
                }
            }

            // Create new bench if no free one exists
            Entity benchEntity = ModEntities.BENCH.get().m_20615_(level);
            if (benchEntity != null) {
                // Bottom centre of the cell, raised 0.1875 (3/16).
                Vec3 seatPos = Vec3.m_82539_(pos).m_82520_(0, 0.1875, 0);
                benchEntity.m_6034_(seatPos.f_82479_, seatPos.f_82480_, seatPos.f_82481_);
                // The entity is added to the level before the player mounts it.
                level.m_7967_(benchEntity);
                player.m_20329_(benchEntity);
                return InteractionResult.SUCCESS;
            }
        }
        // Reached on the client, for a riding or crouching player, or when entity creation returns
        // null; the result depends on which side is running.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // State changes that keep this block, such as a new facing, skip cleanup; it runs only
        // when a different block takes the place.
        if (!state.m_60713_(newState.m_60734_())) {
            List<Entity> entities = level.m_45933_(null, new AABB(pos));
            for(Entity entity : entities) {
                if(entity.m_6095_() == ModEntities.BENCH.get()) {
                    // Riders are ejected before discard, so no one stays mounted on a removed
                    // entity.
                    entity.m_20153_();
                    entity.m_146870_();
                }
            }
        }
        // The inherited removal handling still runs after the cleanup, whatever the outcome.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
