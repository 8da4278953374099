// Stand-in for Minecraft 1.20.1's BarrelBlock (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** The barrel; the stand-in keeps only its OPEN property, which the mod shares. */
public abstract class BarrelBlock extends BaseEntityBlock {
    public static final BooleanProperty f_49043_ = BlockStateProperties.f_61446_;

    protected BarrelBlock(Properties properties) { super(properties); }
}
