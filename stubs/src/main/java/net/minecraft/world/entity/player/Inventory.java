// Stand-in for Minecraft 1.20.1's Inventory (net.minecraft.world.entity.player); see README, stubs/.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import java.util.List;

/** A player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots and the off hand, as one container of 41. */
public class Inventory implements Container, Nameable {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    /** selected: the hotbar slot in the main hand */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected: the main-hand stack. */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? items.get(f_35977_) : ItemStack.f_41583_;
    }

    /**
     * add: fills stacks of the same item and tag (selected slot and off hand first), then empty main slots;
     * the given stack is reduced by what was taken. True when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = Math.min(64, stack.getMaxStackSize());
        List<ItemStack> order = new java.util.ArrayList<>();
        order.add(m_36056_());
        order.add(offhand.get(0));
        order.addAll(items);
        for (ItemStack there : order) {
            if (stack.m_41619_()) break;
            if (!there.m_41619_() && there != stack && ItemStack.isSameItemSameTags(there, stack) && there.getCount() < max) {
                int n = Math.min(stack.getCount(), max - there.getCount());
                there.grow(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) items.set(i, stack.split(max));
        }
        return stack.m_41619_();
    }

    /** removeItem(ItemStack): clears the slot holding this very stack. */
    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    @Override
    public int m_6643_() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return slot < 0 ? ItemStack.f_41583_ : list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                if (slot >= 0) list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return player == f_35978_;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) list.replaceAll(s -> ItemStack.f_41583_);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237115_("container.inventory");
    }

    // host side: the player's save, one {Slot, id, Count, tag} per non-empty slot (armour from 100, off hand 150)

    public ListTag save(ListTag out) {
        int[] base = {0, 100, 150};
        for (int c = 0; c < 3; c++) {
            NonNullList<ItemStack> list = compartments.get(c);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).m_41619_()) continue;
                CompoundTag entry = new CompoundTag();
                entry.m_128405_("Slot", base[c] + i);
                out.add(list.get(i).m_41739_(entry));
            }
        }
        return out;
    }

    public void load(ListTag in) {
        m_6211_();
        for (int k = 0; k < in.size(); k++) {
            CompoundTag entry = in.m_128728_(k);
            int slot = entry.m_128451_("Slot");
            ItemStack stack = ItemStack.m_41712_(entry);
            if (slot >= 0 && slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 100 + armor.size()) armor.set(slot - 100, stack);
            else if (slot == 150) offhand.set(0, stack);
        }
    }
}
