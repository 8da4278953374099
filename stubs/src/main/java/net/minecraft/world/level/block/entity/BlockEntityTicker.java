// Stand-in for Minecraft 1.20.1's BlockEntityTicker (net.minecraft.world.level.block.entity); see README, stubs/.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Called each tick for a block entity (the host's ticking loop asks the block for it via m_142354_). */
@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    void m_155252_(Level level, BlockPos pos, BlockState state, T blockEntity);
}
