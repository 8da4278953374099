// Stand-in for Minecraft 1.20.1's RandomizableContainerBlockEntity (net.minecraft.world.level.block.entity); see README, stubs/.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** A container block entity whose items may come from a loot table (no loot tables are loaded in the stand-in). */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    @Nullable
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /** getItems: the slot list. */
    protected abstract NonNullList<ItemStack> m_7086_();

    /** setItems: replaces the slot list. */
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    /** tryLoadLootTable: true when the tag names a loot table (then the items are not read). */
    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
        lootTableSeed = tag.m_128454_("LootTableSeed");
        return true;
    }

    /** trySaveLootTable: true when a loot table is set and was written (then the items are not written). */
    protected boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) tag.m_128356_("LootTableSeed", lootTableSeed);
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) { return m_7086_().get(slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        if (stack.getCount() > stack.getMaxStackSize()) stack.setCount(stack.getMaxStackSize());
        m_6596_();
    }

    @Override
    public void m_6211_() { m_7086_().clear(); }
}
