/*
 * Defines a full metal block built from fixed properties, with a single strength value, a sound
 * type and a map color, and no state of its own.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class MetalBlock extends Block {
    public MetalBlock() {
        super(Properties
            .m_284310_()
            .m_60978_(3.0F) // strength
            .m_60918_(SoundType.f_56743_) // sound
            .m_284180_(MapColor.f_283906_));
    }
}
