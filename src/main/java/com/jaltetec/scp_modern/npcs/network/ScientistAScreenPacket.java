package com.jaltetec.scp_modern.npcs.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C: opens the ScientistA screen on the client. Carries no data.
 */
public class ScientistAScreenPacket {

    public ScientistAScreenPacket() {
    }

    /** Decoder: the packet has no payload to read. */
    public ScientistAScreenPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> ScientistAClientHandler::openScreen));
        ctx.get().setPacketHandled(true);
    }
}
