// Stand-in for Forge 1.20.1's FMLCommonSetupEvent (net.minecraftforge.fml.event.lifecycle); see README, stubs/.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event posted by the loader after registration. */
public class FMLCommonSetupEvent extends Event {
}
