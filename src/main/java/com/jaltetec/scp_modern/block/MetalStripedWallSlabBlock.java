/*
 * Defines a slab whose strength, sound and map color are the same as the striped wall block's. All
 * slab state and shapes come from SlabBlock.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class MetalStripedWallSlabBlock extends SlabBlock {
    public MetalStripedWallSlabBlock() {
        super(Properties
            .m_284310_()
            .m_60913_(2.0F, 6.0F) // strength
            .m_60918_(SoundType.f_56742_) // sound
            .m_284180_(MapColor.f_283906_));
    }
}
