/*
 * Defines a plain full block whose properties chain matches CeilingMetalPlanksBlock exactly: the
 * same float values, SoundType constant and MapColor f_283906_, with no overrides.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CeilingStampedBlock extends Block {
    public CeilingStampedBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283906_));
    }
}
