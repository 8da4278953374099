/*
 * Stores a facing in f_54117_ and a boolean UP, both chosen when the block is placed, and returns
 * one of eight prebuilt collision outlines for them. makeShapeBaseFloor and makeShapeBaseCeiling
 * each build a stepped outline from fifteen thin boxes. During class loading, rotateShape turns
 * each outline into four orientations. m_5573_ picks the facing and UP from the placement context,
 * m_7926_ registers both properties, and m_5940_ reads them back to choose a floor or ceiling
 * shape.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HeavyWallStriadoHorizontalBlock extends HorizontalDirectionalBlock {
	/**
	 * UP true selects the floor shapes in m_5940_ and false selects the ceiling shapes; m_5573_
	 * sets it false only when directionface is DOWN.
	 */
	public static final BooleanProperty UP = BooleanProperty.m_61465_("up");

	public HeavyWallStriadoHorizontalBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
		// The starting state is NORTH with UP true, which m_5940_ maps to SHAPE_NORTH_FLOOR, the
		// unrotated floor outline.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(UP, true));
	}

	/**
	 * Builds the floor outline from fifteen full-width boxes, each 1/16 deep in z and one
	 * sixteenth taller than the one before: the box at z 0.0625 to 0.125 is 0.0625 high, and the
	 * box at z 0.9375 to 1 reaches 1. The strip from z 0 to 0.0625 gets no box, so the outline
	 * rises in sixteenths from the -z edge to full height at the +z edge.
	 */
	private static VoxelShape makeShapeBaseFloor() {
		VoxelShape ret = Shapes.m_83040_();
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.0625f, (double) 1f, (double) 0.0625f, (double) 0.125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.125f, (double) 1f, (double) 0.125f, (double) 0.1875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.1875f, (double) 1f, (double) 0.1875f, (double) 0.25f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.25f, (double) 1f, (double) 0.25f, (double) 0.3125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.3125f, (double) 1f, (double) 0.3125f, (double) 0.375f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.375f, (double) 1f, (double) 0.375f, (double) 0.4375f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.4375f, (double) 1f, (double) 0.4375f, (double) 0.5f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.5f, (double) 1f, (double) 0.5f, (double) 0.5625f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.5625f, (double) 1f, (double) 0.5625f, (double) 0.625f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.625f, (double) 1f, (double) 0.625f, (double) 0.6875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.6875f, (double) 1f, (double) 0.6875f, (double) 0.75f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.75f, (double) 1f, (double) 0.75f, (double) 0.8125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.8125f, (double) 1f, (double) 0.8125f, (double) 0.875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.875f, (double) 1f, (double) 0.875f, (double) 0.9375f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0f, (double) 0.9375f, (double) 1f, (double) 0.9375f, (double) 1f), BooleanOp.f_82695_);
		return ret;
	}

	/**
	 * Static fields initialise in textual order, so SHAPE_BASE_FLOOR must stay above the four
	 * rotated fields that read it; if it were moved below them, they would read null.
	 */
	private static final VoxelShape SHAPE_BASE_FLOOR = makeShapeBaseFloor();
	/**
	 * Here from and to are equal, so times is (0 + 4) % 4 = 0, the loop never runs, and the base
	 * shape itself is returned.
	 */
	private static final VoxelShape SHAPE_NORTH_FLOOR = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_FLOOR);
	private static final VoxelShape SHAPE_EAST_FLOOR = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_FLOOR);
	private static final VoxelShape SHAPE_SOUTH_FLOOR = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_FLOOR);
	private static final VoxelShape SHAPE_WEST_FLOOR = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_FLOOR);

	/**
	 * Builds the ceiling outline from fifteen layers, each 1/16 thick in y and reaching further
	 * along z than the layer below. The layer at y 0.0625 to 0.125 spans z 0 to 0.0625, and the
	 * top layer at y 0.9375 to 1 spans z 0 to 0.9375. The result is a stepped underside against
	 * the -z edge, and no layer covers y 0 to 0.0625.
	 */
	private static VoxelShape makeShapeBaseCeiling() {
		VoxelShape ret = Shapes.m_83040_(); 
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.0625f, (double) 0, (double) 1f, (double) 0.125f, (double) 0.0625f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.125f, (double) 0, (double) 1f, (double) 0.1875f, (double) 0.125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.1875f, (double) 0, (double) 1f, (double) 0.25f, (double) 0.1875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.25f, (double) 0, (double) 1f, (double) 0.3125f, (double) 0.25f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.3125f, (double) 0, (double) 1f, (double) 0.375f, (double) 0.3125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.375f, (double) 0, (double) 1f, (double) 0.4375f, (double) 0.375f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.4375f, (double) 0, (double) 1f, (double) 0.5f, (double) 0.4375f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.5f, (double) 0, (double) 1f, (double) 0.5625f, (double) 0.5f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.5625f, (double) 0, (double) 1f, (double) 0.625f, (double) 0.5625f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.625f, (double) 0, (double) 1f, (double) 0.6875f, (double) 0.625f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.6875f, (double) 0, (double) 1f, (double) 0.75f, (double) 0.6875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.75f, (double) 0, (double) 1f, (double) 0.8125f, (double) 0.75f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.8125f, (double) 0, (double) 1f, (double) 0.875f, (double) 0.8125f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.875f, (double) 0, (double) 1f, (double) 0.9375f, (double) 0.875f), BooleanOp.f_82695_);
		ret = Shapes.m_83113_(ret, Shapes.m_83048_((double) 0f, (double) 0.9375f, (double) 0, (double) 1f, (double) 1f, (double) 0.9375f), BooleanOp.f_82695_);
		return ret;
	}

	/**
	 * The same ordering rule as for the floor fields applies: SHAPE_BASE_CEILING has to be
	 * assigned before the rotations below use it.
	 */
	private static final VoxelShape SHAPE_BASE_CEILING = makeShapeBaseCeiling();
	private static final VoxelShape SHAPE_NORTH_CEILING = rotateShape(Direction.NORTH, Direction.NORTH, SHAPE_BASE_CEILING);
	private static final VoxelShape SHAPE_EAST_CEILING = rotateShape(Direction.NORTH, Direction.EAST, SHAPE_BASE_CEILING);
	private static final VoxelShape SHAPE_SOUTH_CEILING = rotateShape(Direction.NORTH, Direction.SOUTH, SHAPE_BASE_CEILING);
	private static final VoxelShape SHAPE_WEST_CEILING = rotateShape(Direction.NORTH, Direction.WEST, SHAPE_BASE_CEILING);

	/**
	 * Turns a shape by whole quarter steps. times is the difference between the m_122416_ values
	 * of to and from, with 4 added before % 4 so that a difference of -1 becomes 3 rather than a
	 * negative count. Each pass walks every box of buffer[0] and adds its turned copy into
	 * buffer[1]. Every call in this class passes NORTH as from.
	 */
	private static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
		// A two-slot array is used instead of two locals because the lambda below may only capture
		// effectively final variables, yet it must replace the shape being built up.
		VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };
		int times = (to.m_122416_() - from.m_122416_() + 4) % 4;
		for (int i = 0; i < times; ++i) {
			// Makes one quarter turn about the vertical axis inside the unit cube: the new x is 1
			// - z, the new z is the old x, and y is unchanged. Taking 1 - maxZ as the new minimum
			// keeps min below max. For example, the floor box x 0..1, z 0.0625..0.125 becomes x
			// 0.875..0.9375, z 0..1.
			buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
			buffer[0] = buffer[1];
			// Without this reset, the next pass would add its boxes onto the previous turn's
			// result, leaving earlier orientations inside the final shape.
			buffer[1] = Shapes.m_83040_(); // Empty shape
		}
		return buffer[0];
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		boolean up; 
		Direction directionface = context.m_43719_();
		Direction directioneyes = context.m_8125_();
		Direction direction;
		// A click on the DOWN face gives UP false and keeps directioneyes as the facing. Any other
		// face gives UP true and applies m_122424_ to directioneyes, so floor and ceiling
		// placements store different facings for the same look direction.
		if(directionface == Direction.DOWN){
			up = false;
			direction = directioneyes;
		} else {
			 up = true;
			 direction = directioneyes.m_122424_();
		}

		return this.m_49966_().m_61124_(f_54117_, direction).m_61124_(UP,up);
	}

	/**
	 * Registers f_54117_ and UP together. Both are set with m_61124_ in the constructor and in
	 * m_5573_, and both are read with m_61143_ in m_5940_.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, UP);

	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
		Direction direction = state.m_61143_(f_54117_);
		boolean up = state.m_61143_(UP);

		// Nothing is built per call: the method only returns one of the eight static shapes, so
		// every call with the same state yields the same shared instance.
		if(up == true){
			switch (direction) {
				case NORTH:
						return SHAPE_NORTH_FLOOR;
				case EAST:
						return SHAPE_EAST_FLOOR;
				case SOUTH:
						return SHAPE_SOUTH_FLOOR;
				case WEST:
						return SHAPE_WEST_FLOOR;
				// Any Direction other than the four listed falls back to the south floor shape,
				// and the ceiling branch below does the same with SHAPE_SOUTH_CEILING.
				default:
					return SHAPE_SOUTH_FLOOR;
			}
		} else {
			switch (direction) {
				case NORTH:
						return SHAPE_NORTH_CEILING;
				case EAST:
						return SHAPE_EAST_CEILING;
				case SOUTH:
						return SHAPE_SOUTH_CEILING;
				case WEST:
						return SHAPE_WEST_CEILING;
				default:
				return SHAPE_SOUTH_CEILING;
			}
		}

	}
}
