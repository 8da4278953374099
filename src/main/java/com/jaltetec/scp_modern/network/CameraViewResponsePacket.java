/*
 * Carries a camera name from server to client and there passes it to CameraController.enterCamera;
 * DistExecutor runs that body only on Dist.CLIENT, so elsewhere the handler does nothing but mark
 * the packet handled.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.client.CameraController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class CameraViewResponsePacket {
    private final String cameraName;

    public CameraViewResponsePacket(String cameraName) {
        this.cameraName = cameraName;
    }

    public static void encode(CameraViewResponsePacket pkt, FriendlyByteBuf buf) {
        // Encode and decode both pass 64 as the limit, and the two values have to stay equal.
        buf.m_130072_(pkt.cameraName, 64);
    }

    public static CameraViewResponsePacket decode(FriendlyByteBuf buf) {
        return new CameraViewResponsePacket(buf.m_130136_(64));
    }

    public static void handle(CameraViewResponsePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> {
                    CameraController.enterCamera(pkt.cameraName);
                }));
        ctx.get().setPacketHandled(true);
    }
}
