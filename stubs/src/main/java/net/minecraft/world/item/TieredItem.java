// Stand-in for Minecraft 1.20.1's TieredItem (net.minecraft.world.item); see README, stubs/.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
    }
}
