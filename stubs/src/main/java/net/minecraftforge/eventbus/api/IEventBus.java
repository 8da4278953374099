// Stand-in for Forge 1.20.1's IEventBus (net.minecraftforge.eventbus.api); see README, stubs/.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones; each target once. */
    void register(Object target);

    /** The event type is resolved from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Runs the listeners for the event; returns true when it ends up cancelled. */
    boolean post(Event event);
}
