/*
 * Defines a thin, wall-mounted plate block with no collision whose outline follows its horizontal
 * facing. It is placed facing the player, and its one-box north outline is rotated into the three
 * other facings when the class loads.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallNotesBlock extends HorizontalDirectionalBlock {

    private static final VoxelShape SHAPE_NORTH = makeShape();
    private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
    private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

    public WallNotesBlock() {
        // No occlusion and no collision, so entities pass through and the outline serves only for
        // targeting and rendering.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.5F)
                .m_60955_()
                .m_60910_()
                .m_60918_(SoundType.f_56736_)
                .m_284180_(MapColor.f_283761_));
        // The default state faces north, matching the unrotated SHAPE_NORTH.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    // Shape Creation Logic
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // One box 9/16 wide (3/16..12/16), 12/16 tall (2/16..14/16) and 0.01875 thick, pressed
        // against the z = 1 face of the cell.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(3.0/16, 2.0/16, 0.98125, 12.0/16, 14.0/16, 1), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Same quarter-turn rotation as the bench block. One turn maps the notes box to x 0..0.01875,
     * z 3/16..12/16, moving the plate onto the x = 0 face.
     */
    private static VoxelShape rotateShape(Direction fromDirection, Direction toDirection, VoxelShape shape) {
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        int times = (toDirection.m_122416_() - fromDirection.m_122416_() + 4) % 4;
        for(int i = 0; i < times; i++) {
            // Iterate over the details of each VoxelShape
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(
                    buffer[1], Shapes.m_83048_(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces opposite the placer's horizontal direction, so the plate faces the player.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration the facing property could not be set in the constructor or at
        // placement.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Any facing other than east, south or west uses the unrotated north shape.
        return switch(state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }



}
