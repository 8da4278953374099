// Stand-in for Minecraft 1.20.1's ItemLike (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem: the item this stands for (a block's item, or the item itself). */
    Item m_5456_();
}
