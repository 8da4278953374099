package com.jaltetec.scp_modern.ranks.hud;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class RankKeybinds {
    public static final String CATEGORY = "key.categories.scp_ranks";

    /**
     * Defaults to R under the IN_GAME conflict context; the two string arguments are translation
     * keys.
     */
    public static final KeyMapping OPEN_RANK_SCREEN = new KeyMapping(
            "key.scp_ranks.open_screen",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,  // Default key
            CATEGORY
    );
}
