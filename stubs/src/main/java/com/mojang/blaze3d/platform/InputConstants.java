// Stand-in for Minecraft 1.20.1's InputConstants (com.mojang.blaze3d.platform): the input types; see README, stubs/.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
    }
}
