/*
 * Declares a stairs block that hands its parent a supplier of the heavy wall block's default
 * state, along with the shared heavy wall property chain. Placement is left to the parent.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class HeavyWallStairsBlock extends StairBlock {
    public HeavyWallStairsBlock() {
        // The lambda defers reading ModBlocks.HEAVY_WALL until the supplier is called, so this
        // constructor does not itself read that block.
        super(() -> ((Block)ModBlocks.HEAVY_WALL.get()).m_49966_(),
                BlockBehaviour.Properties.m_284310_()
                .m_60913_(3f, 9f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283818_)
                .m_60999_());
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Returns the parent's placement state unchanged.
        return super.m_5573_(context);
    }
}
