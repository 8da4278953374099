/*
 * A plain full-cube block with hardness 2.0 and blast resistance 6.0 that drops only when mined
 * with the correct tool.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class WhiteConcreteTilesBlock extends Block {

    public WhiteConcreteTilesBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283779_)
                .m_60999_());
    }


}
