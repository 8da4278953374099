/*
 * Full-cube building block with no behaviour beyond its properties: strength 5.0 via m_60978_,
 * SoundType f_56725_ and MapColor f_283906_, the same values used by the stair and wall variants.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ReinforcedMetalBlock extends Block {

    public ReinforcedMetalBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(5.0f)
                .m_60918_(SoundType.f_56725_)
                .m_284180_(MapColor.f_283906_));
    }
}
