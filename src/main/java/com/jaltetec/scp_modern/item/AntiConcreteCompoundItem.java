package com.jaltetec.scp_modern.item;

import net.minecraft.world.item.Item;

/**
 * Crafting material without behaviour of its own.
 */
public class AntiConcreteCompoundItem extends Item {

    public AntiConcreteCompoundItem() {
        super(new Item.Properties());
    }
}
