/*
 * Lets a client pick the variant of a DynamicSignBlock at a position. The server re-checks the
 * block type and the sender's reach, clamps the requested index into the VARIANT property's range,
 * and writes the new block state.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.signals.DynamicSignBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * Paquete Cliente→Servidor: cambia la variante del DynamicSignBlock.
 */
public class SignVariantPacket {

    private final BlockPos pos;
    private final int variant;

    public SignVariantPacket(BlockPos pos, int variant) {
        this.pos = pos;
        this.variant = variant;
    }

    public static void encode(SignVariantPacket pkt, FriendlyByteBuf buf) {
        // Field order must match decode: position first, then the int variant.
        buf.m_130064_(pkt.pos);
        buf.writeInt(pkt.variant);
    }

    public static SignVariantPacket decode(FriendlyByteBuf buf) {
        return new SignVariantPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(SignVariantPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            BlockState state = level.m_8055_(pkt.pos);
            if (!(state.m_60734_() instanceof DynamicSignBlock)) return;

            // Validar distancia máxima (8 bloques)
            if (player.m_20275_(pkt.pos.m_123341_() + 0.5, pkt.pos.m_123342_() + 0.5, pkt.pos.m_123343_() + 0.5) > 64) return;

            // The highest index is one less than the number of VARIANT values. With 4 values, a
            // request of 7 becomes 3 and a request of -2 becomes 0.
            int maxVariant = DynamicSignBlock.VARIANT.m_6908_().size() - 1;
            int safeVariant = Math.max(0, Math.min(pkt.variant, maxVariant));

            // Flag 3 both updates neighbours and sends the change to clients.
            level.m_7731_(pkt.pos, state.m_61124_(DynamicSignBlock.VARIANT, safeVariant), 3);
        });
        ctx.get().setPacketHandled(true);
    }
}
