/*
 * Defines stairs whose base state comes from the METAL block and whose strength, sound and map
 * color match that block's own settings.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class MetalStairsBlock extends StairBlock {
    public MetalStairsBlock() {
        super(
            () -> ModBlocks.METAL.get().m_49966_(),
            Properties
                .m_284310_()
                .m_60978_(3.0F)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283906_));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context);
    }
}
