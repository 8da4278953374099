/*
 * A slab built with the same property chain as HormixBlackBlock, so both share settings, sound
 * type and map colour.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class HormixBlackSlabBlock extends SlabBlock {
    public HormixBlackSlabBlock() {
        super(Properties.m_284310_().m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283927_));
    }
}
