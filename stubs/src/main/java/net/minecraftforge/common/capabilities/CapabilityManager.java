// Stand-in for Forge 1.20.1's CapabilityManager (net.minecraftforge.common.capabilities); see README, stubs/.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) byName(type.getType());
    }

    // host side: RegisterCapabilitiesEvent.register marks the capability of the type as registered
    static synchronized Capability<?> byName(String name) {
        return CAPS.computeIfAbsent(name, Capability::new);
    }

    static void register(Class<?> type) {
        byName(type.getName()).registered = true;
    }
}
