/*
 * Declares the key mapping that opens the rank panel, with R as its default key, and checks it
 * once per client tick to open RankScreen. RankScreen reads the same mapping back to label its
 * close hint and to close itself.
 */
package com.jaltetec.scp_modern.ranks.hud;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Listens on the Forge event bus, on the client side only.
 */
@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RankKeybinds {
    public static final String CATEGORY = "key.categories.scp_ranks";

    /**
     * IN_GAME conflict context: this mapping only clashes with other in-game bindings, not with
     * keys used inside screens.
     */
    public static final KeyMapping OPEN_RANK_SCREEN = new KeyMapping(
            "key.scp_ranks.open_screen",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,  // Default key
            CATEGORY
    );

    /** R opens the rank panel while no other screen is open. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires at both START and END of each tick, so this filter keeps it to one
        // check per tick.
        if (event.phase != TickEvent.Phase.START) return;
        Minecraft mc = Minecraft.m_91087_();
        if (OPEN_RANK_SCREEN.m_90859_() && mc.f_91074_ != null && mc.f_91080_ == null) {
            mc.m_91152_(new RankScreen());
        }
    }
}
