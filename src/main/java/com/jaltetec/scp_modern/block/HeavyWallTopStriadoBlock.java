/*
 * Stores a single facing in f_54117_ and returns a full-height outline whose footprint is a
 * stepped triangle, turned to match that facing. makeShape builds the outline for NORTH, and
 * rotateShape turns it to EAST, SOUTH and WEST once during class loading. m_5573_ sets the facing
 * from the placement context alone, and m_5940_ maps the stored facing to one of the four shapes.
 * rotateShape has the same code as its namesake in HeavyWallStriadoHorizontalBlock.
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

public class HeavyWallTopStriadoBlock extends HorizontalDirectionalBlock {

	/**
	 * Fifteen full-height columns 1/16 wide in x, each reaching one sixteenth further back from z
	 * = 1 than the column before: x 0.0625..0.125 covers z 0.9375..1, and x 0.9375..1 covers z
	 * 0.0625..1. The column from x 0 to 0.0625 is left empty, so the footprint is a stepped
	 * triangle filling the +x, +z corner.
	 */
	private static VoxelShape makeShape() {
		VoxelShape ret = Shapes.m_83040_();
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.0625f, (double) 0f, (double) 0.9375f, (double) 0.125f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.125f, (double) 0f, (double) 0.875f, (double) 0.1875f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.1875f, (double) 0f, (double) 0.8125f, (double) 0.25f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.25f, (double) 0f, (double) 0.75f, (double) 0.3125f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.3125f, (double) 0f, (double) 0.6875f, (double) 0.375f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.375f, (double) 0f, (double) 0.625f, (double) 0.4375f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.4375f, (double) 0f, (double) 0.5625f, (double) 0.5f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.5f, (double) 0f, (double) 0.5f, (double) 0.5625f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.5625f, (double) 0f, (double) 0.4375f, (double) 0.625f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.625f, (double) 0f, (double) 0.375f, (double) 0.6875f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.6875f, (double) 0f, (double) 0.3125f, (double) 0.75f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.75f, (double) 0f, (double) 0.25f, (double) 0.8125f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.8125f, (double) 0f, (double) 0.1875f, (double) 0.875f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.875f, (double) 0f, (double) 0.125f, (double) 0.9375f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0.9375f, (double) 0f, (double) 0.0625f, (double) 1f, (double) 1f, (double) 1f), BooleanOp.f_82695_);
		return ret;
	}

	/**
	 * SHAPE_NORTH is the unrotated outline and must be assigned before the three fields below it,
	 * because static fields initialise in textual order and each of them rotates SHAPE_NORTH.
	 */
	private static final VoxelShape SHAPE_NORTH = makeShape();
	private static final VoxelShape SHAPE_EAST = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_NORTH);
	private static final VoxelShape SHAPE_SOUTH = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_NORTH);
	private static final VoxelShape SHAPE_WEST = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_NORTH);

	private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
		VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };
		int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
		for (int i = 0; i < times; ++i) {
			// Each pass maps a box's x and z to 1 - z and x, keeping y. For example, the column x
			// 0.9375..1, z 0.0625..1 becomes x 0..0.9375, z 0.9375..1 after one pass.
			buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
			buffer[0] = buffer[1];
			// Cleared so that the next pass collects boxes into a fresh value instead of adding
			// onto the previous turn.
			buffer[1] = Shapes.m_83040_(); // Empty shape
		}
		return buffer[0];
	}

	/**
	 * The settings chain is HeavyWallTopBlock's with m_60955_() appended. The starting facing is
	 * NORTH, which m_5940_ maps to the unrotated SHAPE_NORTH.
	 */
	public HeavyWallTopStriadoBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 9f).m_60918_(SoundType.f_56743_)
				.m_284180_(MapColor.f_283818_).m_60999_().m_60955_());
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Unlike HeavyWallStriadoHorizontalBlock, the clicked face is ignored: the facing is
		// always m_122424_ applied to the direction from m_8125_.
		Direction direction = context.m_8125_().m_122424_();

		return this.m_49966_().m_61124_(f_54117_, direction);
	}

	/**
	 * Only f_54117_ is registered, since it is the one property this block sets with m_61124_ and
	 * reads with m_61143_.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_);

	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
		Direction direction = state.m_61143_(f_54117_);
		// NORTH has no case of its own; it shares the default branch with any other Direction
		// value, and both get SHAPE_NORTH.
		switch (direction) {
		case EAST:
				return SHAPE_EAST;
		case SOUTH:
				return SHAPE_SOUTH;
		case WEST:
				return SHAPE_WEST;
		default:
			return SHAPE_NORTH;
		}
	}
}
