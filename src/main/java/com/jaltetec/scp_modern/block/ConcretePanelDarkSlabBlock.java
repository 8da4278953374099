/*
 * Defines a slab variant of the dark concrete panel. It passes the same properties as
 * ConcretePanelDarkBlock to SlabBlock, which supplies all slab state and shape handling.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * CONCRETE PANEL DARK SLAB BLOCK - Slab é o Semi Bloco.
 */

public class ConcretePanelDarkSlabBlock extends SlabBlock {
    public ConcretePanelDarkSlabBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
        );
    }
}
