// Stand-in for Minecraft 1.20.1's Tier (net.minecraft.world.item); see README, stubs/.
package net.minecraft.world.item;

public interface Tier {
    // host side
    int getUses();

    float getAttackDamageBonus();
}
