// Stand-in for Minecraft 1.20.1's ClientboundSetCameraPacket (net.minecraft.network.protocol.game); see README, stubs/.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** Makes an entity the client's camera (received: Minecraft.setCameraEntity). */
public class ClientboundSetCameraPacket implements Packet<ClientGamePacketListener> {
    private final Entity camera;

    public ClientboundSetCameraPacket(Entity camera) {
        this.camera = camera;
    }

    // host side
    public Entity getCamera() {
        return camera;
    }
}
