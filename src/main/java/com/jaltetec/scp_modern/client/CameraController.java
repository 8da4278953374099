/*
 * Drives a client camera session, which lasts while f_91075_ is a CameraEntity and f_91074_ is
 * set. enterCamera saves the view mode, forces first person, seeds yaw and pitch from the camera
 * and starts CameraFeatureHandler and CameraZoomHandler. Each tick then turns WASD into a rotation
 * that is sent to the server and applied to the camera, and a fresh sneak press calls dismount,
 * which restores state, notifies the server and queues the return callback. Other event handlers
 * block clicks and movement, hide the hand and the listed overlays, and draw the camera HUD, all
 * sharing static state.
 */
package com.jaltetec.scp_modern.client;

import com.jaltetec.scp_modern.camera.CameraFeatureHandler;
import com.jaltetec.scp_modern.camera.CameraKeybinds;
import com.jaltetec.scp_modern.entity.CameraEntity;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.ExitCameraPacket;

import java.util.Set;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraController {

    private static String cameraName = "";
    /**
     * Non-null only from enterCamera until a restore; both dismount and the tick fallback null it,
     * so the restore never runs twice.
     */
    private static CameraType previousCameraType = null;
    private static boolean resetOverlaysAfterDismount = false;
    /**
     * Set on the first tick of a session where the player is on the camera.
     */
    private static boolean cameraViewSeen = false;

    /**
     * currentYaw grows without bound and is wrapped only when sent or shown; currentPitch is kept
     * within -89 to 89.
     */
    private static float currentYaw   = 0f;
    private static float currentPitch = 0f;
    /**
     * Degrees per second, scaled below by a fixed 0.05 s per tick.
     */
    private static final float ROTATION_SPEED = 45.0f;

    private static boolean sneakWasPressed = false;

    /**
     * One-shot callback, cleared by dismount before it is queued.
     */
    private static Runnable returnToMonitorScreen = null;

    /**
     * Matched against the namespace:path strings built in onRenderOverlay.
     */
    private static final Set<String> HIDDEN_OVERLAY_IDS = Set.of(
            "minecraft:hotbar",
            "minecraft:player_health",
            "minecraft:food_level",
            "minecraft:armor_level",
            "minecraft:experience_bar",
            "minecraft:jump_bar",
            "minecraft:item_name",
            "minecraft:crosshair",
            "minecraft:boss_event_progress",
            "minecraft:potion_icons",
            "minecraft:air_level",
            "minecraft:mount_health",
            "minecraft:selected_item_name",
            "minecraft:vehicle_health"
    );

    public static void setReturnToMonitorScreen(Runnable callback) {
        returnToMonitorScreen = callback;
    }

    public static boolean isPlayerMountedOnCamera() {
        Minecraft mc = Minecraft.m_91087_();
        // The session test used by every event handler here and by both camera handlers.
        return mc.f_91074_ != null && mc.f_91075_ instanceof CameraEntity;
    }

    // ── Вход ──────────────────────────────────────────────────

    public static void enterCamera(String displayName) {
        Minecraft mc = Minecraft.m_91087_();

        // Null or empty names fall back to "Camera" for the HUD title.
        cameraName = (displayName != null && !displayName.isEmpty()) ? displayName : "Camera";
        // Saved before forcing first person; in the other order the restore would bring back
        // FIRST_PERSON.
        previousCameraType = mc.f_91066_.m_92176_();
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);

        // If the view entity is not yet a CameraEntity, yaw and pitch keep their values from the
        // previous session.
        if (mc.f_91075_ instanceof CameraEntity cam) {
            float initialYaw   = cam.m_146908_();
            float initialPitch = cam.m_146909_();
            currentYaw   = initialYaw;
            currentPitch = initialPitch;

            // Синхронизируем player с entity
            mc.f_91074_.m_146922_(initialYaw);
            mc.f_91074_.m_146926_(initialPitch);
            mc.f_91074_.f_19859_ = initialYaw;
            mc.f_91074_.f_19860_ = initialPitch;
        }

        resetOverlaysAfterDismount = false;
        cameraViewSeen = false;
        // Записываем текущее состояние sneak — чтобы не считать его нажатием при входе
        sneakWasPressed = mc.f_91066_.f_92090_.m_90857_();
        CameraFeatureHandler.onEnterCamera();

        // Инициализируем зум
        CameraZoomHandler.setDefaultFov(
                mc.f_91066_.m_231837_().m_231551_().floatValue()
        );
    }

    // ── Выход ─────────────────────────────────────────────────

    private static void dismount() {
        Minecraft mc = Minecraft.m_91087_();

        // Nulling previousCameraType also stops the fallback in onClientTick from restoring a
        // second time once the camera view ends.
        if (previousCameraType != null) {
            mc.f_91066_.m_92157_(previousCameraType);
            previousCameraType = null;
        }
        resetOverlaysAfterDismount = true;
        CameraFeatureHandler.onExitCamera();
        CameraZoomHandler.resetToDefault();

        ModMessages.INSTANCE.sendToServer(new ExitCameraPacket());

        if (returnToMonitorScreen != null) {
            // Cleared before queuing, so the callback runs once even if dismount is reached again.
            Runnable cb = returnToMonitorScreen;
            returnToMonitorScreen = null;
            // возвращаемся к монитору через очередь клиента
            mc.m_6937_(cb);
        }
    }

    // ── Tick ──────────────────────────────────────────────────

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Catches a session that ended without dismount: the view was seen, yet previousCameraType
        // is still set. It restores the view mode and stops effects and zoom, but sends no
        // ExitCameraPacket and runs no monitor callback.
        if (cameraViewSeen && previousCameraType != null && !isPlayerMountedOnCamera()) {
            cameraViewSeen = false;
            mc.f_91066_.m_92157_(previousCameraType);
            previousCameraType = null;
            CameraFeatureHandler.onExitCamera();
            CameraZoomHandler.resetToDefault();
        }

        if (resetOverlaysAfterDismount && !isPlayerMountedOnCamera()) {
            resetOverlaysAfterDismount = false;
        }

        if (!isPlayerMountedOnCamera()) return;
        cameraViewSeen = true;

        Entity cameraEntity = mc.f_91075_;
        if (!(cameraEntity instanceof CameraEntity cam)) return;

        // Выход только по новому нажатию sneak
        boolean sneakNow = mc.f_91066_.f_92090_.m_90857_();
        // This check runs on both tick phases, ahead of the phase filter; only a change from
        // released to held counts, so a sneak held since entry never exits.
        if (sneakNow && !sneakWasPressed) {
            sneakWasPressed = true;
            dismount();
            return;
        }
        sneakWasPressed = sneakNow;

        // Rotation and zoom run once per tick, on END.
        if (event.phase != TickEvent.Phase.END) return;

        // ── Управление клавиатурой ──────
        boolean keyW = mc.f_91066_.f_92085_.m_90857_();      // вверх
        boolean keyS = mc.f_91066_.f_92087_.m_90857_();      // вниз
        boolean keyA = mc.f_91066_.f_92086_.m_90857_();      // влево
        boolean keyD = mc.f_91066_.f_92088_.m_90857_();      // вправо

        float deltaTime = 0.05f; // примерно 50ms за tick
        // 45 x 0.05 = 2.25 degrees per tick for each held key; W with S, or A with D, cancel out.
        float moveAmount = ROTATION_SPEED * deltaTime;

        if (keyW) currentPitch -= moveAmount;  // вверх = уменьшаем pitch
        if (keyS) currentPitch += moveAmount;  // вниз = увеличиваем pitch
        if (keyA) currentYaw -= moveAmount;    // влево
        if (keyD) currentYaw += moveAmount;    // вправо

        // Keeps pitch short of straight up or down, e.g. 90.5 becomes 89.
        currentPitch = Math.max(-89, Math.min(89, currentPitch));

        float normalizedYaw = normalizeYaw(currentYaw);
        
        // Отправляем серверу поворот
        mc.f_91074_.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(
                normalizedYaw,
                currentPitch,
                mc.f_91074_.m_20096_()
        ));
        
        // Обновляем локальную камеру
        cam.setRotation(normalizedYaw, currentPitch);

        // Zoom
        if (CameraKeybinds.ZOOM_IN.m_90857_())  CameraZoomHandler.zoomIn();
        if (CameraKeybinds.ZOOM_OUT.m_90857_()) CameraZoomHandler.zoomOut();
    }

    /**
     * Java's % keeps the sign, so the result lands in (-180, 180]: 370 gives 10, 190 gives -170,
     * -190 gives 170 and -180 becomes 180.
     */
    private static float normalizeYaw(float yaw) {
        yaw = yaw % 360;
        if (yaw > 180) yaw -= 360;
        else if (yaw <= -180) yaw += 360;
        return yaw;
    }

    // ── Ввод мыши — блокируем, пока не открыт экран ──────────

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton event) {
        if (!isPlayerMountedOnCamera()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Clicks pass through whenever f_91080_ is set; only clicks made without it are cancelled.
        if (mc.f_91080_ != null) return;
        if (event.isCancelable()) event.setCanceled(true);
    }

    // ── Блокировка ходьбы ─────────────────────────────────────

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!isPlayerMountedOnCamera()) return;
        // Zeroes both movement floats and clears all six flags, so the WASD keys feed only the
        // rotation in onClientTick.
        event.getInput().f_108567_          = 0;
        event.getInput().f_108566_          = 0;
        event.getInput().f_108572_          = false;
        event.getInput().f_108573_          = false;
        event.getInput().f_108568_          = false;
        event.getInput().f_108569_          = false;
        event.getInput().f_108570_          = false;
        event.getInput().f_108571_          = false;
    }

    // ── Скрываем только игровой HUD, не наш ──────────────────

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        if (!isPlayerMountedOnCamera()) return;
        ResourceLocation id = event.getOverlay().id();
        // Builds namespace:path to match HIDDEN_OVERLAY_IDS; any overlay not in the set still
        // renders.
        if (HIDDEN_OVERLAY_IDS.contains(id.m_135827_() + ":" + id.m_135815_()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (isPlayerMountedOnCamera()) event.setCanceled(true);
    }

    // ── HUD поверх монитора ───────────────────────────────────

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!isPlayerMountedOnCamera()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91062_ == null) return;

        int W = mc.m_91268_().m_85445_();
        int H = mc.m_91268_().m_85446_();
        GuiGraphics g = event.getGuiGraphics();

        final int GREEN = 0xFF00FF41;
        final int M = 10, CLEN = 20;

        // Corner brackets: each corner gets two 2-pixel bars of length CLEN, inset by M from the
        // window edges.
        g.m_280509_(M, M, M+CLEN, M+2, GREEN);
        g.m_280509_(M, M, M+2, M+CLEN, GREEN);
        g.m_280509_(W-M-CLEN, M, W-M, M+2, GREEN);
        g.m_280509_(W-M-2, M, W-M, M+CLEN, GREEN);
        g.m_280509_(M, H-M-2, M+CLEN, H-M, GREEN);
        g.m_280509_(M, H-M-CLEN, M+2, H-M, GREEN);
        g.m_280509_(W-M-CLEN, H-M-2, W-M, H-M, GREEN);
        g.m_280509_(W-M-2, H-M-CLEN, W-M, H-M, GREEN);

        // Crosshair arms are 12 long and 2 thick (T on each side of center) and start GAP from
        // center, leaving the middle open.
        int CX=W/2, CY=H/2, ARM=12, GAP=4, T=1;
        g.m_280509_(CX-ARM-GAP, CY-T, CX-GAP, CY+T, GREEN);
        g.m_280509_(CX+GAP, CY-T, CX+GAP+ARM, CY+T, GREEN);
        g.m_280509_(CX-T, CY-ARM-GAP, CX+T, CY-GAP, GREEN);
        g.m_280509_(CX-T, CY+GAP, CX+T, CY+GAP+ARM, GREEN);

        // The title panel is 200 wide and centered, with green lines along its top and bottom.
        int pw=200, py=14, px=W/2-pw/2;
        g.m_280509_(px-2, py-2, px+pw+2, py+14, 0xBB000000);
        g.m_280509_(px-2, py-2, px+pw+2, py-1, GREEN);
        g.m_280509_(px-2, py+13, px+pw+2, py+14, GREEN);
        g.m_280137_(mc.f_91062_, "§a● §f§l" + cameraName, W/2, py+3, 0xFFFFFF);

        // The REC badge shows for 700 ms, then hides for 700 ms.
        if ((System.currentTimeMillis() / 700) % 2 == 0) {
            g.m_280509_(W-M-46, 14, W-M-2, 24, 0xBB000000);
            g.m_280056_(mc.f_91062_, "§c● REC", W-M-44, 15, 0xFF3333, false);
        }

        // The hint bar sits 18 above the bottom margin, e.g. H = 240 gives rows 212 to 228.
        int iy = H-M-18;
        g.m_280509_(M, iy, W-M, iy+16, 0xAA000000);
        g.m_280509_(M, iy, W-M, iy+1, GREEN);

        // Key names are read each frame, so the hint follows any rebinding.
        String sneakKey = mc.f_91066_.f_92090_.m_90863_().getString().toUpperCase();
        String zoomInKey = CameraKeybinds.ZOOM_IN.m_90863_().getString();
        String zoomOutKey = CameraKeybinds.ZOOM_OUT.m_90863_().getString();
        
        g.m_280137_(mc.f_91062_,
                "§7[WASD] Rotate   §7[" + sneakKey + "] Exit   §8[1-4] Filters   §8[" + zoomInKey + "/" + zoomOutKey + "] Zoom",
                W/2, iy+4, 0xAAAAAA);

        // Yaw is wrapped for display the same way as for sending.
        String rotInfo = String.format("§8Yaw: §7%.0f  §8Pitch: §7%.0f  §8FOV: §7%.1f",
                normalizeYaw(currentYaw), currentPitch, CameraZoomHandler.getCurrentZoom());
        g.m_280056_(mc.f_91062_, rotInfo, M+4, H-M-30, 0x888888, false);

        // Faint scan lines on every fourth row across the whole window.
        for (int y = 0; y < H; y += 4)
            g.m_280509_(0, y, W, y+1, 0x08000000);
    }
}
