/*
 * Defines a plain full block whose properties chain is identical to ConcretePanelBlock, using the
 * same float values, SoundType and MapColor f_283818_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ConcretePanelDarkBlock extends Block {
    public ConcretePanelDarkBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
        );
    }
}
