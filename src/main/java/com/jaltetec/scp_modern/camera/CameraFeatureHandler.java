/*
 * Runs the per-session camera effects on the client: a random outage timer, filter switching by
 * key, and a highlight on nearby living entities while the INFRARED filter is active. On each
 * client tick's START phase, while CameraController reports the player mounted on a camera, it
 * runs handleGlitch, then handleFilters, then handleThermalEffects, so the highlight pass uses the
 * filter picked this tick. CameraController calls onEnterCamera and onExitCamera at session edges,
 * and a level unload resets the same static state. CameraRenderHandler reads that state through
 * getCurrentFilter and isGlitching.
 */
package com.jaltetec.scp_modern.camera;

import com.jaltetec.scp_modern.client.CameraController;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraFeatureHandler {

    /**
     * previousFilter holds the filter last acted on; a difference from currentFilter is what
     * triggers onFilterChanged.
     */
    private static CameraFilter currentFilter   = CameraFilter.NORMAL;
    private static CameraFilter previousFilter  = CameraFilter.NORMAL;

    /**
     * lastGlitchTime marks when the current wait began and nextGlitchDelay is its length in ms; an
     * outage starts once the wall-clock gap reaches the delay.
     */
    private static long lastGlitchTime  = 0;
    private static long nextGlitchDelay = 0;
    private static boolean isGlitching  = false;
    private static long glitchStartTime = 0;
    private static final long GLITCH_DURATION = 2000; // 2 секунды

    /**
     * Holds only entities this class switched on with m_146915_(true), so clearing never touches
     * entities for which m_142038_() was already true when found.
     */
    private static final Set<Entity> glowingEntities = new HashSet<>();

    public static void onEnterCamera() {
        currentFilter  = CameraFilter.NORMAL;
        previousFilter = CameraFilter.NORMAL;
        // Starting the wait at entry puts the first outage 1 to 5 minutes into the session.
        scheduleNextGlitch();
    }

    public static void onExitCamera() {
        isGlitching = false;
        clearAllGlowing();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91290_().m_114377_())
            mc.m_91290_().m_114473_(false);
    }

    private static void scheduleNextGlitch() {
        // The wait is 60 000 ms plus up to just under 240 000 ms, so 1 to 5 minutes; e.g. a random
        // 0.5 gives 180 000 ms.
        nextGlitchDelay = 60_000 + (long)(Math.random() * 240_000);
        lastGlitchTime  = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!CameraController.isPlayerMountedOnCamera()) return;
        Minecraft mc = Minecraft.m_91087_();

        // Both tick phases reach this handler; working only on START keeps the effects to once per
        // tick.
        if (event.phase == TickEvent.Phase.START) {
            handleGlitch(mc);
            handleFilters(mc);
            handleThermalEffects(mc);
        }
    }

    private static void handleGlitch(Minecraft mc) {
        long now = System.currentTimeMillis();
        // While glitching, only the 2000 ms end check runs; ending schedules the next wait from
        // now, so the gap is measured from the end of the last outage.
        if (isGlitching) {
            if (now - glitchStartTime >= GLITCH_DURATION) {
                isGlitching = false;
                scheduleNextGlitch();
            }
            return;
        }
        if (now - lastGlitchTime >= nextGlitchDelay) {
            isGlitching     = true;
            glitchStartTime = now;
        }
    }

    private static void handleFilters(Minecraft mc) {
        // Keys are checked from 1 to 4 and the first hit wins, so two pressed together pick the
        // lower one; no hit keeps the current filter.
        if (CameraKeybinds.FILTER_NORMAL.m_90859_())   currentFilter = CameraFilter.NORMAL;
        else if (CameraKeybinds.FILTER_NIGHT.m_90859_())     currentFilter = CameraFilter.NIGHT_VISION;
        else if (CameraKeybinds.FILTER_INFRARED.m_90859_())  currentFilter = CameraFilter.INFRARED;
        else if (CameraKeybinds.FILTER_THERMAL.m_90859_())   currentFilter = CameraFilter.THERMAL;

        if (currentFilter != previousFilter) {
            onFilterChanged(mc);
            previousFilter = currentFilter;
        }
    }

    private static void onFilterChanged(Minecraft mc) {
        // Leaving INFRARED also drops every highlight this class added, since handleThermalEffects
        // stops running under other filters and would never clear them.
        if (currentFilter == CameraFilter.INFRARED) {
            mc.m_91290_().m_114473_(true);
        } else {
            mc.m_91290_().m_114473_(false);
            clearAllGlowing();
        }
    }
    private static void handleThermalEffects(Minecraft mc) {
        // Runs only under INFRARED; THERMAL gets no entity pass.
        if (currentFilter != CameraFilter.INFRARED) return;
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        double range = 32.0;
        // The search box is built from f_91074_ with a range of 32.0, and f_91074_ itself is
        // skipped in the loop.
        AABB searchBox = mc.f_91074_.m_20191_().m_82400_(range);
        Set<Entity> currentEntities = new HashSet<>();

        for (Entity entity : mc.f_91073_.m_45933_(mc.f_91074_, searchBox)) {
            if (entity instanceof LivingEntity && entity != mc.f_91074_) {
                currentEntities.add(entity);
                if (!entity.m_142038_()) {
                    entity.m_146915_(true);
                    glowingEntities.add(entity);
                }
            }
        }

        // Entities missing from this tick's results lose the highlight and their set entry, so the
        // set follows the current search.
        glowingEntities.removeIf(entity -> {
            if (!currentEntities.contains(entity)) {
                entity.m_146915_(false);
                return true;
            }
            return false;
        });
    }
    private static void clearAllGlowing() {
        // Null entries and ones where m_213877_() is true are skipped, but the set is emptied
        // either way.
        for (Entity e : glowingEntities)
            if (e != null && !e.m_213877_()) e.m_146915_(false);
        glowingEntities.clear();
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Acts only when m_5776_() is true for the unloading level; it resets filter and glitch
        // but schedules no new wait, which comes with the next onEnterCamera.
        if (!event.getLevel().m_5776_()) return;
        clearAllGlowing();
        currentFilter  = CameraFilter.NORMAL;
        previousFilter = CameraFilter.NORMAL;
        isGlitching    = false;
    }

    public static CameraFilter getCurrentFilter() { return currentFilter; }
    public static boolean      isGlitching()       { return isGlitching; }
}
