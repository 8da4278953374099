// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (net.minecraft.world.inventory); see README, stubs/.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import java.util.ArrayList;
import java.util.List;

/** A menu open for a player: its type, window id and slots. */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /** quickMoveStack: shift-click on slot index; returns what was moved (EMPTY for nothing). */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid: false closes the menu. */
    public abstract boolean m_6875_(Player player);

    /** stillValid: the block at the access position is still the given block and the player is within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    // host side

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** Moves stack into slots [start, end): first onto stacks of the same item, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                int max = Math.min(64, stack.getMaxStackSize());
                if (pass == 0 && !there.m_41619_() && ItemStack.isSameItemSameTags(there, stack) && there.getCount() < max) {
                    int n = Math.min(stack.getCount(), max - there.getCount());
                    there.grow(n);
                    stack.m_41774_(n);
                    slot.set(there);
                } else if (pass == 1 && there.m_41619_()) {
                    slot.set(stack.split(max));
                }
            }
        }
        return stack.getCount() != before;
    }
}
