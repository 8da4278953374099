// Stand-in for Minecraft 1.20.1's MenuProvider (net.minecraft.world); see README, stubs/.
package net.minecraft.world;

import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    /** getDisplayName: the title of the opened screen. */
    Component m_5446_();
}
