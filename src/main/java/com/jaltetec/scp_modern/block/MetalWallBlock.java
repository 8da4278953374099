/*
 * Defines a wall block with the metal block's single strength value, sound and map color.
 * WallBlock supplies its connection and shape behavior.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.material.MapColor;

public class MetalWallBlock extends WallBlock {
    public MetalWallBlock() {
        super(Properties
            .m_284310_()
            .m_60978_(3.0F) // strength
            .m_60918_(SoundType.f_56743_) // sound
            .m_284180_(MapColor.f_283906_));
    }
}
