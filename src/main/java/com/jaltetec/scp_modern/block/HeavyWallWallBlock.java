/*
 * A WallBlock subclass that adds no methods; it only passes the same settings chain as
 * HeavyWallTopBlock (3 and 9, sound, map colour, m_60999_()) to WallBlock.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class HeavyWallWallBlock extends WallBlock {
	public HeavyWallWallBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 9f).m_60918_(SoundType.f_56743_)
				.m_284180_(MapColor.f_283818_).m_60999_());
	}
}
