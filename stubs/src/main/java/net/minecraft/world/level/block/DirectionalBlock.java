// Stand-in for Minecraft 1.20.1's DirectionalBlock (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A block facing any of the six directions (subclasses add FACING to their states). */
public abstract class DirectionalBlock extends Block {
    public static final DirectionProperty f_52588_ = BlockStateProperties.f_61372_;

    protected DirectionalBlock(Properties properties) { super(properties); }
}
