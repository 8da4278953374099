/*
 * Plain block for concrete tiles, configured only through the shared strength, sound type and map
 * color settings, with no behavior of its own.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class ConcreteTilesBlock extends Block {
    public ConcreteTilesBlock() {
        super(Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
        );
    }


}
