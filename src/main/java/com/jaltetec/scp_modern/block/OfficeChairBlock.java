/*
 * Defines a horizontally facing seat block whose outline is built once from boxes facing north and
 * turned in quarter steps for the other three facings. A right-click, when no early-exit condition
 * holds, searches the block's own space for a chair entity that can be reused and seats the player
 * on it; if none is found, it spawns a new one slightly above the block. When the block is
 * replaced by a different block, every chair entity in that space has its riders removed and is
 * discarded, so seat entities do not outlive the block that made them.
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

public class OfficeChairBlock extends HorizontalDirectionalBlock {
    
    // Pre-calculated shapes for each direction
    private static final VoxelShape SHAPE_NORTH = makeShapeNorth();
    /**
     * Static fields initialize in textual order, so SHAPE_NORTH must stay above the three rotated
     * shapes; if it were moved below them, rotateShape would receive null.
     */
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public OfficeChairBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_()
        );
        // The default state faces north, the same orientation makeShapeNorth describes.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    private static VoxelShape makeShapeNorth() {
        // Starts from an empty shape and merges in one box per line. Coordinates are block
        // fractions, and several reach 1.5625 in y, so the outline rises above the block's top
        // face.
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.21875, 0.9375, 0.125, 0.78125, 1.5625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.15625, 0.875, 0.171875, 0.28125, 1.25, 0.234375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.71875, 0.875, 0.171875, 0.84375, 1.25, 0.234375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.15625, 1.3125, 0.1875, 0.84375, 1.5625, 0.25), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.203125, 0.546875, 0.21875, 0.796875, 0.984375, 0.3125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.5, 0.3125, 0.8125, 0.625, 0.75), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.75, 0.125, 0.25, 0.875, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.75, 0.125, 0.875, 0.875, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.1875, 0.4375, 0.5625, 0.5, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.4375, 0.1875, 0.125, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.4375, 0.9375, 0.125, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.8125, 0.5625, 0.125, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.125, 0.125, 0.5625, 0.1875, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.125, 0.4375, 0.875, 0.1875, 0.5625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.4375, 0.0, 0.0625, 0.5625, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.9375, 0.2, 0.71875, 1.3125, 0.2), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.21875, 0.5, 0.75, 0.78125, 0.625, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.5625, 0.71875, 0.25, 0.625, 0.84375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.5625, 0.71875, 0.8125, 0.625, 0.84375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.75, 0.625, 0.71875, 0.8125, 0.75, 0.84375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.625, 0.71875, 0.25, 0.75, 0.84375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.6875, 0.71875, 0.1875, 0.75, 0.84375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.6875, 0.71875, 0.875, 0.75, 0.84375), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Turns the shape clockwise, seen from above, by as many quarter turns as separate the two
     * directions' index values. Each pass maps every box through x' = 1 - z, z' = x around the
     * block centre, so a box with x 0.125..0.25 and z 0.125..0.875 becomes x 0.125..0.875 and z
     * 0.125..0.25.
     */
    private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // A lambda cannot reassign local variables, so the array carries the source shape in slot
        // 0 and the shape being built in slot 1.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 keeps the difference non-negative before the modulo, so times is 0 to 3; for
        // example, from index 2 to index 1 gives (1 - 2 + 4) % 4 = 3.
        int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX));
            });
            // The rotated result becomes the source for the next pass, and slot 1 is emptied so
            // boxes from one pass do not leak into the next.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only the facing differs from the default state, taken from the placement context's
        // direction after m_122424_.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The constructor, placement and shape lookup all set or read the facing property, so it
        // must be registered here.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns one of the four precomputed shapes, so no geometry is built per call; any facing
        // not listed falls back to the north shape.
        return switch ((Direction) state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    // -- 핵심: 우클릭 상호작용을 구현합니다. --
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When the level flag or either player check is set, nothing is seated or spawned, and the
        // result depends on the level flag alone.
        if (level.f_46443_ || player.m_20159_() || player.m_6047_()) {
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // 1. 이 위치에 이미 의자가 존재하는지 확인합니다.
        List<Entity> entities = level.m_45933_(null, new AABB(pos));
        // The search box is the single block at pos, so a chair spawned 0.1875 above its bottom is
        // still found on later clicks.
        for (Entity e : entities) {
            // A chair entity is reused only when m_20160_ is false; otherwise the loop moves on,
            // and if none qualifies, a new chair is spawned at the same spot.
            if (e.m_6095_() == ModEntities.CHAIR.get() && !e.m_20160_()) {
                player.m_20329_(e); // 플레이어를 이 의자에 태웁니다.
                return InteractionResult.SUCCESS;
            }
        }

        // 2. 의자가 없다면 새로 생성하고 소환합니다.
        Entity chair = ModEntities.CHAIR.get().m_20615_(level);
        // If creating the entity yields null, nothing is spawned and the method falls through to
        // the same flag-based result as the early exit.
        if (chair != null) {
            // Vec3 자리를 Entity 의자의 위치보다 미세하게 높은 곳에 만듭니다.
            Vec3 vec3 = Vec3.m_82539_(pos).m_82520_(0.0, 0.1875, 0.0);
            // The 0.1875 lift is three sixteenths of a block. The entity is positioned before it
            // is added to the level, so it first appears at the lifted point.
            chair.m_6034_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
            level.m_7967_(chair);
            // The player is seated only after the chair has been added to the level.
            player.m_20329_(chair); // 플레이어를 이 의자에 태웁니다.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    // -- 핵심: 블록이 부서지거나 교체될 때 의자 엔티티를 함께 제거합니다. --
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleanup runs only when the block itself changes; a state change that keeps this block,
        // such as a new facing, leaves chair entities in place.
        if (!state.m_60713_(newState.m_60734_())) {
            // 블록이 다른 블록으로 바뀌었을 때 (플레이어가 부수거나 명령어로 치웠을 때)
            List<Entity> entities = level.m_45933_(null, new AABB(pos));
            for (Entity e : entities) {
                // Unlike the right-click search, this does not check m_20160_, so every chair
                // entity in the space is removed, whether or not it has a rider.
                if (e.m_6095_() == ModEntities.CHAIR.get()) {
                    // 엔티티에 탄 플레이어를 내리게 하고, 엔티티를 없애버립니다.
                    e.m_20153_();
                    e.m_146870_();
                }
            }
        }
        // The superclass call comes after the cleanup, so the usual removal behaviour still runs
        // whether or not the block changed.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
