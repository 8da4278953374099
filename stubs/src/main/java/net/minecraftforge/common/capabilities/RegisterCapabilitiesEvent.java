// Stand-in for Forge 1.20.1's RegisterCapabilitiesEvent (net.minecraftforge.common.capabilities); see README, stubs/.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event posted by the loader; registering a type makes its Capability registered. */
public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.register(type);
    }
}
