// Stand-in for Minecraft 1.20.1's Slot (net.minecraft.world.inventory); see README, stubs/.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, looking at one index of a container. */
public class Slot {
    public final Container container;
    private final int slot;
    public final int x;
    public final int y;
    /** Index in the menu's slot list (set by addSlot). */
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    // host side

    public ItemStack getItem() { return container.m_8020_(slot); }

    public boolean hasItem() { return !getItem().m_41619_(); }

    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
        container.m_6596_();
    }
}
