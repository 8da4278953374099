// Stand-in for Minecraft 1.20.1's ClientboundAddEntityPacket (net.minecraft.network.protocol.game); see README, stubs/.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** The client level shares the server's entities, so receiving it adds nothing. */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final Entity entity;

    public ClientboundAddEntityPacket(Entity entity) {
        this.entity = entity;
    }

    // host side
    public Entity getEntity() {
        return entity;
    }
}
