// Stand-in for Minecraft 1.20.1's ChestMenu (net.minecraft.world.inventory); see README, stubs/.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A chest-like menu: rows of 9 container slots, then the player's 27 inventory slots and 9 hotbar slots. */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int id, Inventory playerInventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        this.containerRows = rows;
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 9; i < 36; i++) addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, 31 + rows * 18 + i / 9 * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(playerInventory, i, 8 + i * 18, 89 + rows * 18));
    }

    /** threeRows: 27 slots of the given container. */
    public static ChestMenu m_39237_(int id, Inventory playerInventory, Container container) {
        return new ChestMenu(MenuType.GENERIC_9x3, id, playerInventory, container, 3);
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    /** quickMoveStack: container slots go to the player's inventory, the player's slots into the container. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.m_41777_();
        int rowSlots = containerRows * 9;
        boolean ok = index < rowSlots ? moveItemStackTo(stack, rowSlots, slots.size(), true)
                : moveItemStackTo(stack, 0, rowSlots, false);
        if (!ok) return ItemStack.f_41583_;
        slot.set(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return moved;
    }

    // host side: the client-side chest menu (MenuType.GENERIC_9x3), with 27 slots of its own
    static ChestMenu threeRows(int id, Inventory playerInventory) {
        NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
        Container plain = new Container() {
            @Override public int m_6643_() { return items.size(); }
            @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
            @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
            @Override public void m_6596_() { }
            @Override public boolean m_6542_(Player player) { return true; }
            @Override public void m_6211_() { items.replaceAll(s -> ItemStack.f_41583_); }
        };
        return new ChestMenu(MenuType.GENERIC_9x3, id, playerInventory, plain, 3);
    }
}
