/*
 * Keycard item that holds a fixed integer level, set once in the constructor and read through
 * getLevel.
 */
package com.jaltetec.scp_modern.item;

import net.minecraft.world.item.Item;

public class KeycardItem extends Item {

    private final int level;

    public KeycardItem(int level) {
        super(new Item.Properties());
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
