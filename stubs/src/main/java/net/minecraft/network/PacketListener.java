// Stand-in for Minecraft 1.20.1's PacketListener (net.minecraft.network); see README, stubs/.
package net.minecraft.network;

public interface PacketListener {
}
