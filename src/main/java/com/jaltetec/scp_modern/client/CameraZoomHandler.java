package com.jaltetec.scp_modern.client;

import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side FOV easing for a player mounted on a camera. The state is static, and onComputeFov
 * reads it through the instance that init registers.
 */
public class CameraZoomHandler {
    private static float targetZoomFov = 70.0F;
    private static float currentZoomFov = 70.0F;
    private static float defaultFov = 70.0F;
    private static final float ZOOM_SPEED = 12.0F; // exponential ease strength
    private static final float MIN_ZOOM_FOV = 5.0F;
    private static final float MAX_ZOOM_FOV = 120.0F;
    private static final float ZOOM_STEP = 10.0F;
    private static long lastFrameNanos = 0L;
    
    public static void init() {
        MinecraftForge.EVENT_BUS.register(new CameraZoomHandler());
    }
    
    /**
     * Set the default FOV
     */
    public static void setDefaultFov(float fov) {
        // All three fields change together, so a new default takes effect at once, with no eased
        // transition.
        defaultFov = fov;
        targetZoomFov = fov;
        currentZoomFov = fov;
    }
    
    /**
     * Zoom in (decrease FOV)
     */
    public static void zoomIn() {
        // From 70, six steps reach 10 and the seventh clamps at 5.
        targetZoomFov = Math.max(MIN_ZOOM_FOV, targetZoomFov - ZOOM_STEP);
    }
    
    /**
     * Zoom out (increase FOV)
     */
    public static void zoomOut() {
        targetZoomFov = Math.min(MAX_ZOOM_FOV, targetZoomFov + ZOOM_STEP);
    }
    
    @SubscribeEvent
    public void onComputeFov(ViewportEvent.ComputeFov event) {
        // Off camera the event's FOV is left untouched and the zoom snaps back to the default, so
        // the next mount starts from the default.
        if (!CameraController.isPlayerMountedOnCamera()) {
            // Reset when not on camera
            currentZoomFov = defaultFov;
            targetZoomFov = defaultFov;
            lastFrameNanos = 0L;
            return;
        }
        
        long now = System.nanoTime();
        float deltaTime = lastFrameNanos == 0L ? 0.0f : (now - lastFrameNanos) / 1.0e9f;
        lastFrameNanos = now;
        float difference = targetZoomFov - currentZoomFov;
        // Exponential ease over real frame time. With a 0.025 s frame the factor is 1 - e^-0.3
        // ≈ 0.26, so a 10 degree gap closes by about 2.6.
        float adjustment = difference * (1.0f - (float)Math.exp(-ZOOM_SPEED * deltaTime));
        
        // Snapping ends the ease instead of leaving an endless tail of tiny steps.
        if (Math.abs(difference) < 0.01F) {
            currentZoomFov = targetZoomFov;
        } else {
            currentZoomFov += adjustment;
        }
        
        event.setFOV(currentZoomFov);
    }
    
    /**
     * Reset to default FOV
     */
    public static void resetToDefault() {
        targetZoomFov = defaultFov;
        currentZoomFov = defaultFov;
    }
    
    /**
     * Get current zoom level
     */
    public static float getCurrentZoom() {
        return currentZoomFov;
    }
}
