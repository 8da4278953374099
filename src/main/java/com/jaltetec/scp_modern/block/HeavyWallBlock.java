/*
 * Defines a plain block type that passes 3.0f and 9.0f to m_60913_ and uses SoundType.f_56743_,
 * with no state or behaviour of its own.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class HeavyWallBlock extends Block {
    public HeavyWallBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(3.0f, 9.0f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_());
    }
}
