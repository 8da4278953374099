// Stand-in for Minecraft 1.20.1's Tiers (net.minecraft.world.item); see README, stubs/.
package net.minecraft.world.item;

/**
 * Lacks vanilla's WOOD tier and its mining speeds.
 */
public enum Tiers implements Tier {
    STONE(131, 1), IRON(250, 2), DIAMOND(1561, 3), GOLD(32, 0), NETHERITE(2031, 4);

    private final int uses;
    private final float damageBonus;

    Tiers(int uses, float damageBonus) {
        this.uses = uses;
        this.damageBonus = damageBonus;
    }

    @Override
    public int getUses() { return uses; }

    @Override
    public float getAttackDamageBonus() { return damageBonus; }
}
