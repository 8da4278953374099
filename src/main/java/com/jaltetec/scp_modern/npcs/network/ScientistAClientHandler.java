package com.jaltetec.scp_modern.npcs.network;

import com.jaltetec.scp_modern.npcs.screen.ScientistAScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Manejador del lado del cliente para el paquete ScientistAScreenPacket.
 * Esta clase debe cargarse SÓLO en el cliente.
 */
@OnlyIn(Dist.CLIENT)
public class ScientistAClientHandler {
    public static void openScreen() {
        Minecraft.m_91087_().m_91152_(new ScientistAScreen());
    }
}
