/*
 * Declares a stair block tied to CONCRETE_PANEL_LIGHT through a supplier of that block's m_49966_
 * state, with the light panel's strength, sound and map colour.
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

public class ConcretePanelLightStairsBlock extends StairBlock {
     public ConcretePanelLightStairsBlock() {
          // Pasamos un supplier del BlockState del bloque base y las propiedades
          super(
                    () -> ((Block) ModBlocks.CONCRETE_PANEL_LIGHT.get()).m_49966_(), // Supplier del BlockState base
                    BlockBehaviour.Properties.m_284310_()
                              .m_60913_(2.0F, 6.0F)
                              .m_60918_(SoundType.f_56742_)
                              .m_284180_(MapColor.f_283779_)
          );
     }

     @Override
     public BlockState m_5573_(BlockPlaceContext context) {
          // Returns the parent's placement state unchanged.
          return super.m_5573_(context);
     }
}
