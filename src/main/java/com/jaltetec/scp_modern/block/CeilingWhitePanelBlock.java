/*
 * Defines a plain full block with no overrides, configured like the other ceiling blocks except
 * that it uses MapColor f_283811_ instead of f_283906_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CeilingWhitePanelBlock extends Block {
    public CeilingWhitePanelBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283811_));
    }
}
