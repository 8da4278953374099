package com.jaltetec.scp_modern.item;

import net.minecraft.world.item.Item;

/**
 * Crafting material without behaviour of its own.
 */
public class MagnetiteAlloyItem extends Item {

    public MagnetiteAlloyItem() {
        super(new Item.Properties());
    }
}
