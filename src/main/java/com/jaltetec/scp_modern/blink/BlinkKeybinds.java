package com.jaltetec.scp_modern.blink;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * Keybind para activar o desactivar el parpadeo en modo creativo.
 *
 * En modo survival el parpadeo autom\u00e1tico siempre est\u00e1 activo
 * (no tiene toggle); en creativo el jugador puede apagarlo.
 */
public class BlinkKeybinds {

    /**
     * The category and mapping names are translation keys, so renaming them changes the labels
     * shown in the controls screen.
     */
    public static final String CATEGORY = "key.categories.scp_modern";

    /** Tecla B \u2014 activa/desactiva el parpadeo (solo creativo). */
    public static final KeyMapping TOGGLE_BLINK = new KeyMapping(
            "key.scp_modern.toggle_blink",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            66,
            CATEGORY
    );
}
