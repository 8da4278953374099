// Stand-in for Forge 1.20.1's MinecraftForge (net.minecraftforge.common); see README, stubs/.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    /** The game bus (Forge's "FORGE" bus). */
    public static final IEventBus EVENT_BUS = new EventBus();
}
