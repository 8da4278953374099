/*
 * Defines a plain block type with no state or behaviour of its own, so everything about it comes
 * from the property chain handed to the superclass constructor.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class GenericBricksBlock extends Block {
    public GenericBricksBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_());
    }
}
