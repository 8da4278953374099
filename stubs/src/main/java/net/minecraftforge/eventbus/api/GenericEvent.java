// Stand-in for Forge 1.20.1's GenericEvent (net.minecraftforge.eventbus.api); see README, stubs/.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    /** Listeners declared for GenericEvent<X> receive the event only when this is exactly X. */
    public java.lang.reflect.Type getGenericType() {
        return type;
    }
}
