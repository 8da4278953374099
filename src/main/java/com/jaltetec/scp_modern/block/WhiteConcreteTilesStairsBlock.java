/*
 * A stair variant that takes its base appearance from the default state of the registered tiles
 * block, supplied lazily so that block is looked up only when the supplier runs; strength, sound
 * and colour match the full block.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class WhiteConcreteTilesStairsBlock extends StairBlock{


    public WhiteConcreteTilesStairsBlock() {
        super(() -> (ModBlocks.WHITE_CONCRETE_TILES.get().m_49966_()),
                BlockBehaviour.Properties.m_284310_()
                        .m_60913_(2.0f, 6.0f)
                        .m_60918_(SoundType.f_56742_)
                        .m_284180_(MapColor.f_283779_));
    }

    /**
     * Only delegates to the inherited placement logic, so stairs place exactly as the parent class
     * decides.
     */
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return super.m_5573_(pContext);
    }
}
