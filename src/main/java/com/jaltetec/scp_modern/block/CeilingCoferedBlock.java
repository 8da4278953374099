/*
 * Plain block with no state, shape or behaviour of its own. It only passes a fixed property chain
 * to the parent constructor, with the same values as the gray ceiling panel.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CeilingCoferedBlock extends Block {
    public CeilingCoferedBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
            .m_284180_(MapColor.f_283947_));
    }
}
