/*
 * Defines a plain full block with two strength values, a sound type and a map color, and no extra
 * state.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class MetalStripedWallBlock extends Block {
    public MetalStripedWallBlock() {
        super(Properties
            .m_284310_()
            .m_60913_(2.0F, 6.0F) // strength
            .m_60918_(SoundType.f_56742_) // sound
            .m_284180_(MapColor.f_283906_));
    }
}
