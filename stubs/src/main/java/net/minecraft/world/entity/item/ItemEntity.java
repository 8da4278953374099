// Stand-in for Minecraft 1.20.1's ItemEntity (net.minecraft.world.entity.item); see README, stubs/.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, slides to a stop and disappears after 6000 ticks. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    public int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }

    @Override protected void m_8097_() {}

    @Override
    public void m_8119_() {
        baseTick();
        Vec3 m = m_20184_();
        if (!isNoGravity()) m_20334_(m.f_82479_, m.f_82480_ - 0.04, m.f_82481_);
        move(m_20184_());
        // Vanilla uses the friction of the block below (0.6 for most blocks) and also floats in
        // fluids and merges nearby stacks; this stub uses 0.6 on any ground and does neither.
        double f = m_20096_() ? 0.6 * 0.98 : 0.98;
        m = m_20184_();
        m_20334_(m.f_82479_ * f, m.f_82480_ * 0.98, m.f_82481_ * f);
        if (pickupDelay > 0) pickupDelay--;
        if (++age >= 6000 || item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
