/*
 * Declares a slab with the same settings as the light panel block: 2.0 and 6.0 for m_60913_, sound
 * f_56742_ and map colour f_283779_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ConcretePanelLightSlabBlock extends SlabBlock {
     public ConcretePanelLightSlabBlock() {
          super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 6.0F)
                    .m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283779_));
     }
}
