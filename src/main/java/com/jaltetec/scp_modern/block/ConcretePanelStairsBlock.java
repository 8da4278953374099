/*
 * Stair block modeled on CONCRETE_PANEL's default state, using the same strength and sound
 * settings as the other concrete blocks here.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ConcretePanelStairsBlock extends StairBlock {
    public ConcretePanelStairsBlock() {
        // The base state is passed as a supplier rather than read here, so this constructor does
        // not itself fetch CONCRETE_PANEL.
        super(() -> ModBlocks.CONCRETE_PANEL.get().m_49966_(),
                Properties.m_284310_()
                        .m_60913_(2.0f, 6.0f)
                        .m_60918_(SoundType.f_56742_)
                        .m_284180_(MapColor.f_283818_)
        );
    }


    /**
     * Overrides placement only to call the parent, so the placed state comes entirely from
     * StairBlock.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context);
    }
}
