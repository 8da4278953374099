// Stand-in for Minecraft 1.20.1's ServerboundMovePlayerPacket (net.minecraft.network.protocol.game); see README, stubs/.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.PacketListener;

/** The client's move/turn; received by ServerGamePacketListenerImpl.handleMovePlayer. */
public abstract class ServerboundMovePlayerPacket implements Packet<net.minecraft.network.PacketListener> {
    protected final float yRot;
    protected final float xRot;
    protected final boolean onGround;

    protected ServerboundMovePlayerPacket(float yRot, float xRot, boolean onGround) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
    }

    // host side
    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** Only the view rotation. */
    public static class Rot extends ServerboundMovePlayerPacket {
        public Rot(float yRot, float xRot, boolean onGround) {
            super(yRot, xRot, onGround);
        }
    }
}
