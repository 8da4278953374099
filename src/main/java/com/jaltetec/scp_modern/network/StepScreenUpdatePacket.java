/*
 * Carries edits for a StepScreenBlockEntity from a client. Position, title, subtitle, font style
 * and font size travel in that fixed order. On the server thread the sender must be within reach
 * before the entity is updated, flagged as changed and pushed to clients.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Paquete Cliente→Servidor: guarda los textos del Step Screen en el BlockEntity.
 */
public class StepScreenUpdatePacket {

    private final BlockPos pos;
    private final String title;
    private final String subtitle;
    private final String fontStyle;
    private final int fontSize;

    public StepScreenUpdatePacket(BlockPos pos, String title, String subtitle, String fontStyle, int fontSize) {
        this.pos = pos;
        this.title = title;
        this.subtitle = subtitle;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
    }

    public void encode(FriendlyByteBuf buf) {
        // decode must mirror this write order exactly, since the buffer carries no field names.
        buf.m_130064_(pos);
        buf.m_130070_(title);
        buf.m_130070_(subtitle);
        buf.m_130070_(fontStyle);
        buf.writeInt(fontSize);
    }

    public static StepScreenUpdatePacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String title = buf.m_130277_();
        String subtitle = buf.m_130277_();
        String fontStyle = buf.m_130277_();
        int fontSize = buf.readInt();
        return new StepScreenUpdatePacket(pos, title, subtitle, fontStyle, fontSize);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Validar distancia máxima (8 bloques)
            if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 64) return;

            // Reached only within 8 blocks of the block centre, because the check above compares a
            // squared distance against 64, which is 8 squared. A position without a
            // StepScreenBlockEntity is ignored with no reply.
            BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
            if (blockEntity instanceof StepScreenBlockEntity be) {
                be.setTitle(title);
                be.setSubtitle(subtitle);
                be.setFontStyle(fontStyle);
                be.setFontSize(fontSize);
                be.m_6596_();
                be.syncToClients(); // sincronizar los textos con todos los clientes
            }
        });
        // The packet is marked handled at once; the update itself happens later, when the queued
        // work runs.
        ctx.get().setPacketHandled(true);
    }
}
