// Stand-in for Minecraft 1.20.1's Items (net.minecraft.world.item): the vanilla items the mod uses, registered under their vanilla ids; see README, stubs/.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** The vanilla items the mod names, each registered as minecraft:id when this class loads. */
public class Items {
    // host side: the item of an empty stack
    public static final Item AIR = item("air", new Item(new Item.Properties()));

    public static final Item f_42000_ = item("torch", new Item(new Item.Properties()));
    public static final Item f_42026_ = item("ladder", new Item(new Item.Properties()));
    /**
     * The damage and speed arguments are dropped by this stub's SwordItem constructor, so only the
     * iron durability is kept.
     */
    public static final Item f_42383_ = item("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /**
     * This is a bare TieredItem, unlike vanilla's pickaxe class, so it carries no mining speed or
     * attack modifiers.
     */
    public static final Item f_42385_ = item("iron_pickaxe", new TieredItem(Tiers.IRON, new Item.Properties()));
    public static final Item f_42401_ = item("string", new Item(new Item.Properties()));
    public static final Item f_42403_ = item("gunpowder", new Item(new Item.Properties()));
    /**
     * Bread, apple, cookie and rotten flesh get no food properties here, unlike vanilla, so they
     * cannot be eaten.
     */
    public static final Item f_42406_ = item("bread", new Item(new Item.Properties()));
    /**
     * Leather armour is a plain item with only vanilla's durability, not an armour item, so it
     * gives no protection.
     */
    public static final Item f_42407_ = item("leather_helmet", new Item(new Item.Properties().m_41503_(55)));
    public static final Item f_42408_ = item("leather_chestplate", new Item(new Item.Properties().m_41503_(80)));
    public static final Item f_42409_ = item("flint_and_steel", new Item(new Item.Properties().m_41503_(64)));
    public static final Item f_42410_ = item("apple", new Item(new Item.Properties()));
    public static final Item f_42413_ = item("coal", new Item(new Item.Properties()));
    public static final Item f_42415_ = item("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = item("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = item("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42451_ = item("redstone", new Item(new Item.Properties()));
    public static final Item f_42500_ = item("bone", new Item(new Item.Properties()));
    public static final Item f_42501_ = item("sugar", new Item(new Item.Properties()));
    public static final Item f_42516_ = item("paper", new Item(new Item.Properties()));
    public static final Item f_42517_ = item("book", new Item(new Item.Properties()));
    public static final Item f_42522_ = item("compass", new Item(new Item.Properties()));
    public static final Item f_42524_ = item("clock", new Item(new Item.Properties()));
    public static final Item f_42534_ = item("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item f_42572_ = item("cookie", new Item(new Item.Properties()));
    public static final Item f_42583_ = item("rotten_flesh", new Item(new Item.Properties()));
    public static final Item f_42590_ = item("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42614_ = item("writable_book", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42615_ = item("written_book", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42616_ = item("emerald", new Item(new Item.Properties()));
    public static final Item f_42656_ = item("name_tag", new Item(new Item.Properties()));
    public static final Item f_42692_ = item("quartz", new Item(new Item.Properties()));
    public static final Item f_42778_ = item("lantern", new Item(new Item.Properties()));
    public static final Item f_151049_ = item("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151050_ = item("raw_iron", new Item(new Item.Properties()));
    public static final Item f_151051_ = item("raw_copper", new Item(new Item.Properties()));
    public static final Item f_151052_ = item("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_151053_ = item("raw_gold", new Item(new Item.Properties()));
    public static final Item f_151059_ = item("spyglass", new Item(new Item.Properties().m_41487_(1)));

    private static Item item(String id, Item item) {
        return BuiltInRegistries.vanilla(Registries.ITEM, id, item);
    }
}
