/*
 * Defines a plain block with no behaviour of its own: hardness and blast resistance both 0.5
 * through m_60913_, map colour f_283927_, and m_60999_.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * 腐食ブロック — 採掘に適正ツールが必要な脆いブロック。
 */
public class CorrosionBlock extends Block {

    public CorrosionBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(0.5f, 0.5f)
                .m_60999_());
    }
}
