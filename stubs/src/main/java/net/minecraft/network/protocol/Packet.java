// Stand-in for Minecraft 1.20.1's Packet (net.minecraft.network.protocol); see README, stubs/.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A vanilla packet; client and server share one JVM, so packets are applied directly (see ServerGamePacketListenerImpl). */
public interface Packet<T extends net.minecraft.network.PacketListener> {
}
