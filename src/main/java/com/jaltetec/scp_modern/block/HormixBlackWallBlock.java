/*
 * Wall variant created with exactly the property chain of HormixBlackBlock, so the two share their
 * settings, sound type and map colour.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.material.MapColor;

public class HormixBlackWallBlock extends WallBlock {

    public HormixBlackWallBlock() {

        super(Properties.m_284310_().m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283927_));
    }
}
