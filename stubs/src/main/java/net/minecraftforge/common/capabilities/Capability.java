// Stand-in for Forge 1.20.1's Capability (net.minecraftforge.common.capabilities); see README, stubs/.
package net.minecraftforge.common.capabilities;

/** One per capability type name; the same object is returned for every token of that type. */
public class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    /** True once RegisterCapabilitiesEvent.register was called for the type. */
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
