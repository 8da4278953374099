/*
 * Defines stairs based on METAL_STRIPED_WALL's default state, using the same two strength values,
 * sound and map color as that block.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class MetalStripedWallStairsBlock extends StairBlock {
    public MetalStripedWallStairsBlock() {
        super(
            () -> ModBlocks.METAL_STRIPED_WALL.get().m_49966_(),
            Properties
                .m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283906_));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context);
    }
}
