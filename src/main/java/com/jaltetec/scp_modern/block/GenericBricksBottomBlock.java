/*
 * Defines a plain block type that builds exactly the same property chain, with the same arguments,
 * as GenericBricksBlock, and adds no state or behaviour.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class GenericBricksBottomBlock extends Block {
    public GenericBricksBottomBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_());
    }
}
