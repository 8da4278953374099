/*
 * Declares a plain full block with 2.0 and 6.0 for m_60913_, sound f_56742_ and map colour
 * f_283779_, shared by the light panel variants.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ConcretePanelLightBlock extends Block {
     public ConcretePanelLightBlock() {
          super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 6.0f).m_60918_(SoundType.f_56742_)
                    .m_284180_(MapColor.f_283779_));
     }
}
