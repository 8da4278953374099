// Stand-in for Minecraft 1.20.1's EntityDataSerializer (net.minecraft.network.syncher); see README, stubs/.
package net.minecraft.network.syncher;

/** Marks the value type of a synched entity data slot; values are shared in one JVM, so nothing is encoded. */
public interface EntityDataSerializer<T> {
}
