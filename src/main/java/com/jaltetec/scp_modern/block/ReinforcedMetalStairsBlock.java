/*
 * Stair form of the reinforced metal block, with the same strength, sound and map colour, whose
 * base state is taken from ModBlocks.REINFORCED_METAL.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ReinforcedMetalStairsBlock extends StairBlock {

    public ReinforcedMetalStairsBlock() {
        // The supplier puts off reading REINFORCED_METAL's default state until StairBlock calls
        // it, so this constructor never reads that block itself.
        super(
            () -> ModBlocks.REINFORCED_METAL.get().m_49966_(),
            BlockBehaviour.Properties.m_284310_()
                .m_60978_(5.0f)
                .m_60918_(SoundType.f_56725_)
                .m_284180_(MapColor.f_283906_)
        );
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement is StairBlock's own, unchanged.
        return super.m_5573_(context);
    }
}
