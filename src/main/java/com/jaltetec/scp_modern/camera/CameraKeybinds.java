/*
 * Declares the camera key mappings, all in one category and limited to the in-game conflict
 * context. CameraFeatureHandler reads the four filter keys each tick through m_90859_, while
 * CameraController polls the zoom pair through m_90857_ and shows their current key names in its
 * HUD hint bar.
 */
package com.jaltetec.scp_modern.camera;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

/**
 * Клавиши фильтров и зума камеры.
 *
 *   1  → Normal (обычное зрение)
 *   2  → Night Vision
 *   3  → Infrared
 *   4  → Thermal
 */
public class CameraKeybinds {

    /**
     * Translation key for the category label shared by all six mappings.
     */
    public static final String CATEGORY = "key.categories.scp_camera";

    public static final KeyMapping FILTER_NORMAL   = new KeyMapping(
            "key.scp_camera.filter_normal",   KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_1, CATEGORY);

    public static final KeyMapping FILTER_NIGHT    = new KeyMapping(
            "key.scp_camera.filter_night",    KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_2, CATEGORY);

    public static final KeyMapping FILTER_INFRARED = new KeyMapping(
            "key.scp_camera.filter_infrared", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_3, CATEGORY);

    public static final KeyMapping FILTER_THERMAL  = new KeyMapping(
            "key.scp_camera.filter_thermal",  KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_4, CATEGORY);

    /**
     * The defaults are the equals and minus keys; the HUD prints whatever names these mappings
     * hold, so rebinding updates the hint.
     */
    public static final KeyMapping ZOOM_IN  = new KeyMapping(
            "key.scp_camera.zoom_in",  KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_EQUAL, CATEGORY);

    public static final KeyMapping ZOOM_OUT = new KeyMapping(
            "key.scp_camera.zoom_out", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_MINUS, CATEGORY);
}
