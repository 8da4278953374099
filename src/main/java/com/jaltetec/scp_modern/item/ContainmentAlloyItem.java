package com.jaltetec.scp_modern.item;

import net.minecraft.world.item.Item;

/**
 * Crafting material without behaviour of its own.
 */
public class ContainmentAlloyItem extends Item {

    public ContainmentAlloyItem() {
        super(new Item.Properties());
    }
}
