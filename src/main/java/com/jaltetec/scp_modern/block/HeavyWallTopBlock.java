/*
 * A block with no state or shape logic of its own; its behaviour comes only from the settings
 * chain passed to Block: the values 3 and 9, a sound type, a map colour and m_60999_().
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class HeavyWallTopBlock extends Block {
	public HeavyWallTopBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 9f).m_60918_(SoundType.f_56743_)
				.m_284180_(MapColor.f_283818_).m_60999_());
	}
}
