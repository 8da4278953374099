/*
 * Wall form of the reinforced metal block, with the same three property values: strength 5.0,
 * SoundType f_56725_ and MapColor f_283906_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ReinforcedMetalWallBlock extends WallBlock {

    public ReinforcedMetalWallBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(5.0f)
                .m_60918_(SoundType.f_56725_)
                .m_284180_(MapColor.f_283906_));
    }
}
