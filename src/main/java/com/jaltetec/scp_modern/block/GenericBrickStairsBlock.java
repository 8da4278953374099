/*
 * Stair block built on the generic bricks' default state, with hardness 2, explosion resistance 6,
 * and a fixed sound and map colour.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class GenericBrickStairsBlock extends StairBlock {
    public GenericBrickStairsBlock() {
        // The base state is passed as a lambda, so the registry lookup runs when the supplier is
        // called rather than in this constructor.
        super(
            () -> ModBlocks.GENERIC_BRICKS.get().m_49966_(),
            BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283947_)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Keeps the standard stair placement state unchanged.
        return super.m_5573_(ctx);
    }
}
