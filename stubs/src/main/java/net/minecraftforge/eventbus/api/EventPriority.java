// Stand-in for Forge 1.20.1's EventPriority (net.minecraftforge.eventbus.api); see README, stubs/.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;
}
