// Stand-in for Minecraft 1.20.1's Containers (net.minecraft.world); see README, stubs/.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.item.ItemEntity;

/** Dropping items into the world as item entities. */
public class Containers {
    /** dropContents: every non-empty slot of the container is dropped at the block. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    /** dropItemStack: the whole stack (it is emptied) becomes an item entity inside the block at x, y, z. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        ItemEntity entity = new ItemEntity(level, Math.floor(x) + 0.5, Math.floor(y) + 0.25, Math.floor(z) + 0.5, stack.split(stack.getCount()));
        level.m_7967_(entity);
    }
}
