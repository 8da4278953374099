/*
 * Defines a stair variant of the dark concrete panel. StairBlock is given CONCRETE_PANEL_DARK's
 * default state as its base, along with the same properties as that block.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * CONCRETE PANEL DARK STAIRS BLOCK - Usa o estado padrão do bloco
 * CONCRETE PANEL DARK como base.
 */

public class ConcretePanelDarkStairsBlock extends StairBlock {
    public ConcretePanelDarkStairsBlock() {
        // The Supplier delays the ModBlocks lookup until StairBlock calls it, so constructing this
        // block does not need CONCRETE_PANEL_DARK resolved at that moment.
        super(() -> ModBlocks.CONCRETE_PANEL_DARK.get().m_49966_(),
              BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Only delegates to StairBlock, so placement behaves exactly as it would without this
        // override.
        return super.m_5573_(ctx);
    }
}
