/*
 * Handles an empty client request to leave a camera view, on the server thread: it detaches the
 * sender from a stored CameraEntity, or else points their view back at themselves, then restores a
 * stored return position and rotation. The SCamEntityUUID and SCamRet* keys in the player's
 * persistent data are the shared state, and each is removed after use.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.entity.CameraEntity;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ExitCameraPacket {

    public static void encode(ExitCameraPacket pkt, FriendlyByteBuf buf) {}

    /**
     * encode writes nothing, so decode reads nothing and just builds a new instance.
     */
    public static ExitCameraPacket decode(FriendlyByteBuf buf) { return new ExitCameraPacket(); }

    public static void handle(ExitCameraPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            CompoundTag data = player.getPersistentData();

            // 1. Detener la entidad Camera si está activa
            if (data.m_128441_("SCamEntityUUID")) {
                UUID camUUID = data.m_128342_("SCamEntityUUID");
                Entity camEnt = player.m_284548_().m_8791_(camUUID);
                if (camEnt instanceof CameraEntity cam) {
                    cam.stopViewing(player);
                }
                // Dropped even when no CameraEntity is found, so a stale id is not looked up
                // again.
                data.m_128473_("SCamEntityUUID");
            } else {
                // Sin entidad Camera: devolver la vista al propio jugador
                player.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
            }

            // 2. Teleportarlo de regreso a su cuerpo
            if (data.m_128441_("SCamRetX")) {
                // Only the X key is checked; Y, Z, yaw and pitch are assumed to have been stored
                // with it.
                player.m_6021_(
                        data.m_128459_("SCamRetX"),
                        data.m_128459_("SCamRetY"),
                        data.m_128459_("SCamRetZ")
                );
                player.m_146922_(data.m_128457_("SCamRetYaw"));
                player.m_146926_(data.m_128457_("SCamRetPitch"));

                data.m_128473_("SCamRetX");
                data.m_128473_("SCamRetY");
                data.m_128473_("SCamRetZ");
                data.m_128473_("SCamRetYaw");
                data.m_128473_("SCamRetPitch");
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
