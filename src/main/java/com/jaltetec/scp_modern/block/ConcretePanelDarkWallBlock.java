/*
 * Declares a wall block with the dark panels' settings: 2.0 and 6.0 for m_60913_, sound f_56742_
 * and map colour f_283818_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ConcretePanelDarkWallBlock extends WallBlock {
    public ConcretePanelDarkWallBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_));
    }
}
