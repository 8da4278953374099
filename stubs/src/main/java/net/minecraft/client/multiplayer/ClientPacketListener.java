// Stand-in for Minecraft 1.20.1's ClientPacketListener (net.minecraft.client.multiplayer): the client's connection; sending hands the packet to the server in the same JVM; see README, stubs/.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_104955_(Packet<?> packet) {             // send
        minecraft.sendToServer(packet);
    }
}
