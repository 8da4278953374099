// Stand-in for Minecraft 1.20.1's BlockState (net.minecraft.world.level.block.state); see README, stubs/.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.*;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /**
     * Unlike Minecraft's constructor, takes no state codec.
     */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    @Override
    protected BlockState asState() { return this; }
}
