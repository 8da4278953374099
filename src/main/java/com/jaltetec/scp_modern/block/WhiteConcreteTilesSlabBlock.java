/*
 * A slab variant with the tiles block's strength and sound, but with a different map colour and
 * without the correct-tool requirement.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class WhiteConcreteTilesSlabBlock extends SlabBlock {


    public WhiteConcreteTilesSlabBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283942_));
    }
}
