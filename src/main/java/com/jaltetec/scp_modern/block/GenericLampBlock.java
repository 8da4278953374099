/*
 * Defines a block whose boolean LIT state follows the boolean that level.m_276867_ returns for the
 * block's own position. The function given to m_60953_ maps each state to 15 when LIT is true and
 * 0 otherwise. Two hooks resync the state: m_6807_ runs when the block is newly put in place, and
 * m_6861_ runs on neighbour updates. Both use the same write sequence, and both write only when
 * the stored LIT and the queried value differ.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;

public class GenericLampBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public GenericLampBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_284180_(MapColor.f_283818_)
                .m_60953_(state -> state.m_61143_(LIT) ? 15 : 0)
                .m_60999_());
        // The default state starts with LIT false, and m_6807_ corrects it right after placement
        // if the position already yields true.
        m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The check is skipped when the old state was already this block, so switching between LIT
        // values of the same block does not re-run it.
        if (!oldState.m_60713_(state.m_60734_())) {
            boolean hasSignal = level.m_276867_(pos);
            if (hasSignal != state.m_61143_(LIT)) {
                state = state.m_61124_(LIT, Boolean.valueOf(hasSignal));
                level.m_7731_(pos, state, 3);
                level.m_7726_().m_7827_().m_7174_(pos);
                level.m_46745_(pos).m_8092_(true);
            }
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            boolean isLit = state.m_61143_(LIT);
            boolean hasSignal = level.m_276867_(pos);
            // Writing only on a mismatch stops repeated neighbour updates from rewriting a state
            // that is already correct.
            if (isLit != hasSignal) {
                state = state.m_61124_(LIT, Boolean.valueOf(hasSignal));
                level.m_7731_(pos, state, 3);
                level.m_7726_().m_7827_().m_7174_(pos);
                level.m_46745_(pos).m_8092_(true);
            }
        }
    }
}
