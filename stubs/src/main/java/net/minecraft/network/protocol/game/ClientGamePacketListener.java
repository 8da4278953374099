// Stand-in for Minecraft 1.20.1's ClientGamePacketListener (net.minecraft.network.protocol.game); see README, stubs/.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends net.minecraft.network.PacketListener {
}
