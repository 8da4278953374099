/*
 * Declares no state properties or shape override; its settings come entirely from the properties
 * passed to the superclass constructor.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class HormexGrayTopBlock extends Block {

    public HormexGrayTopBlock() {
        // Matches HormexGrayBlock argument for argument, so the two differ only by class.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)              // Dureza e resistência explosiva
                .m_60918_(SoundType.f_56742_)  // Som de pedra
                .m_284180_(MapColor.f_283818_));

    }
}
