// Stand-in for Minecraft 1.20.1's SimpleWaterloggedBlock (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

/** Marks a block that can hold a water source in its own space (its WATERLOGGED property). */
public interface SimpleWaterloggedBlock {
}
