/*
 * Declares a slab block with the same property chain as the heavy wall stairs and the
 * floor/ceiling stepped block; all slab behaviour comes from the parent class.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class HeavyWallSlabBlock extends SlabBlock {
    public HeavyWallSlabBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(3f, 9f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_());
    }
}
