/*
 * Keeps one looping AlarmSoundInstance for each powered alarm block near the player, tracked in a
 * map keyed by position. At the end of each client tick it first stops and drops entries whose
 * block is gone, whose block is unpowered or whose sound is no longer active. Every tenth tick it
 * then scans the chunks around the player and starts sounds for powered alarms not yet tracked.
 * Dimension changes, chunk unloads and client level unloads stop the matching sounds, so entries
 * from a world the client has left are dropped.
 */
package com.jaltetec.scp_modern.client.sound;

import com.jaltetec.scp_modern.block.entity.AlarmBlockEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AlarmSoundHandler {

    /**
     * A position is added only when a sound is started for it, so this map also keeps a second
     * sound from starting for the same alarm.
     */
    private static final Map<BlockPos, AlarmSoundInstance> PLAYING = new HashMap<>();

    private static final float MAX_DISTANCE = 32f;
    private static int tickCounter = 0;
    private static ResourceKey<Level> currentDimension = null;

    /**
     * Stops every tracked sound, then empties the map and resets the dimension and counter, so the
     * next tick treats the current dimension as new and waits ten ticks before scanning.
     */
    public static void clearAll() {
        Minecraft mc = Minecraft.m_91087_();
        for (AlarmSoundInstance sound : PLAYING.values()) {
            mc.m_91106_().m_120399_(sound);
        }
        PLAYING.clear();
        currentDimension = null;
        tickCounter = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) return;

        ResourceKey<Level> dim = mc.f_91073_.m_46472_();
        // A different dimension clears everything before it is recorded, because tracked positions
        // refer to the old level; the initial null also triggers this.
        if (!dim.equals(currentDimension)) {
            clearAll();
            currentDimension = dim;
        }

        // Stop sounds that are no longer valid
        Iterator<Map.Entry<BlockPos, AlarmSoundInstance>> it = PLAYING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, AlarmSoundInstance> entry = it.next();
            BlockPos pos = entry.getKey();
            AlarmSoundInstance sound = entry.getValue();

            BlockEntity be = mc.f_91073_.m_7702_(pos);
            boolean blockGone = !(be instanceof AlarmBlockEntity);
            boolean unpowered = !blockGone && !((AlarmBlockEntity) be).isPowered();
            boolean soundStopped = !mc.m_91106_().m_120403_(sound);

            if (blockGone || unpowered || soundStopped) {
                mc.m_91106_().m_120399_(sound);
                it.remove();
            }
        }

        // Throttle scanning to every 10 ticks (0.5 s)
        tickCounter++;
        // The counter is raised before the check, so the scan runs on every tenth tick that gets
        // this far, and the counter then restarts at zero.
        if (tickCounter < 10) return;
        tickCounter = 0;

        BlockPos playerPos = mc.f_91074_.m_20183_();
        int chunkRange = 3;
        int playerChunkX = playerPos.m_123341_() >> 4;
        int playerChunkZ = playerPos.m_123343_() >> 4;

        // Covers a 7 by 7 square of chunks centred on the player's chunk. For example, a player at
        // x = 40 is in chunk 2 and scans chunks -1 to 5.
        for (int cx = playerChunkX - chunkRange; cx <= playerChunkX + chunkRange; cx++) {
            for (int cz = playerChunkZ - chunkRange; cz <= playerChunkZ + chunkRange; cz++) {

                LevelChunk chunk = mc.f_91073_.m_7726_().m_7131_(cx, cz);
                if (chunk == null) continue;

                for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet()) {
                    if (!(entry.getValue() instanceof AlarmBlockEntity alarm)) continue;
                    if (!alarm.isPowered()) continue;

                    BlockPos pos = entry.getKey();
                    if (PLAYING.containsKey(pos)) continue;

                    double dist = mc.f_91074_.m_20183_().m_123331_(pos);
                    // The result is compared with MAX_DISTANCE squared, which is 1024. The chunk
                    // square can hold alarms farther away than 32 blocks, and this check filters
                    // them out.
                    if (dist > MAX_DISTANCE * MAX_DISTANCE) continue;

                    AlarmSoundInstance sound = new AlarmSoundInstance(alarm);
                    mc.m_91106_().m_120367_(sound);
                    PLAYING.put(pos, sound);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if (!event.getLevel().m_5776_()) return;

        Minecraft mc = Minecraft.m_91087_();
        LevelChunk chunk = (LevelChunk) event.getChunk();

        Iterator<Map.Entry<BlockPos, AlarmSoundInstance>> it = PLAYING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, AlarmSoundInstance> entry = it.next();
            BlockPos pos = entry.getKey();

            // An entry belongs to the unloaded chunk when its block x and z shifted right by 4
            // equal that chunk's coordinates. For example, block x = -1 maps to chunk -1, not
            // chunk 0.
            if (pos.m_123341_() >> 4 == chunk.m_7697_().f_45578_
                    && pos.m_123343_() >> 4 == chunk.m_7697_().f_45579_) {
                mc.m_91106_().m_120399_(entry.getValue());
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (!event.getLevel().m_5776_()) return;
        clearAll();
    }
}
