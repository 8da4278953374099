/*
 * Defines a wall block that uses the striped wall's strength, sound and map color values.
 * Connections and shapes come entirely from WallBlock.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.material.MapColor;

public class MetalStripedWallWallBlock extends WallBlock {
    public MetalStripedWallWallBlock() {
        super(Properties
            .m_284310_()
            .m_60913_(2.0F, 6.0F) // strength
            .m_60918_(SoundType.f_56742_) // sound
            .m_284180_(MapColor.f_283906_));
    }
}
