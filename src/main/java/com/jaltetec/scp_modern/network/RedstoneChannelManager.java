package com.jaltetec.scp_modern.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gestiona canales de redstone inalámbricos usando nombres alfanuméricos.
 *
 * Aislado por dimensión para que transmisores con el mismo nombre de canal
 * no se interfieran entre mundos distintos.
 * La instancia de cada dimensión se elimina al descargar su nivel via LevelEvent.Unload.
 * Los nombres de canal se validan antes de registrarse.
 * getChannelState() admite un rango máximo de recepción (maxRange).
 *   Pasar maxRange = Double.MAX_VALUE equivale a no tener límite.
 */
@Mod.EventBusSubscriber(modid = "scp_modern")
public class RedstoneChannelManager {

    private static final Map<String, RedstoneChannelManager> INSTANCES = new HashMap<>();
    private final Map<String, ChannelData> channels = new HashMap<>();

    // Buscar por dimensión para aislar canales entre mundos
    public static RedstoneChannelManager get(Level level) {
        String dimensionKey = level.m_46472_().m_135782_().toString();
        return INSTANCES.computeIfAbsent(dimensionKey, k -> new RedstoneChannelManager());
    }

    /** Limpia todas las instancias de todos los mundos. */
    public static void clearAll() {
        INSTANCES.clear();
    }

    // Limpiar la instancia de la dimensión que se descarga.
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel().m_5776_()) return;
        String dimensionKey = ((ServerLevel) event.getLevel()).m_46472_().m_135782_().toString();
        INSTANCES.remove(dimensionKey);
    }

    // ── Canales ──────────────────────────────────────────────────────────────

    public void registerTransmitter(String channelName, BlockPos transmitterPos, boolean powered) {
        if (!isValidChannelName(channelName)) return;
        channels.put(channelName, new ChannelData(transmitterPos, powered));
    }

    public void updateChannel(String channelName, boolean powered) {
        ChannelData data = channels.get(channelName);
        if (data != null) {
            data.setPowered(powered);
        }
    }

    public void unregisterTransmitter(String channelName) {
        channels.remove(channelName);
    }

    /**
     * Obtiene el estado de alimentación del canal.
     *
     * @param channelName canal a consultar
     * @param receiverPos posición del receptor (para calcular distancia)
     * @param maxRange    distancia máxima desde el transmisor para que el receptor
     *                    se active. Usa Double.MAX_VALUE para sin límite.
     * @return true si hay señal y el receptor está dentro del rango
     */
    public boolean getChannelState(String channelName, BlockPos receiverPos, double maxRange) {
        ChannelData data = channels.get(channelName);
        if (data == null) return false;

        double distance = Math.sqrt(receiverPos.m_123331_(data.getTransmitterPos()));
        if (distance > maxRange) return false;

        return data.isPowered();
    }

    public boolean channelExists(String channelName) {
        return channels.containsKey(channelName);
    }

    // Validación de nombre de canal: no vacío y de hasta 20 caracteres
    public static boolean isValidChannelName(String name) {
        return name != null && !name.isBlank() && name.length() <= 20;
    }
}
