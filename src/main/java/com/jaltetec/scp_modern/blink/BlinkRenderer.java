package com.jaltetec.scp_modern.blink;

import com.jaltetec.scp_modern.client.CameraController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderiza los dos p\u00e1rpados como rect\u00e1ngulos negros en el HUD.
 *
 * Se suscribe a {@link RenderGuiEvent.Post} para dibujar DESPU\u00c9S
 * de que el GUI est\u00e1ndar se haya dibujado.
 */
@Mod.EventBusSubscriber(
        modid  = "scp_modern",
        bus    = Mod.EventBusSubscriber.Bus.FORGE,
        value  = Dist.CLIENT
)
public class BlinkRenderer {

    private static final int    EYELID_COLOR      = 0xFF0A0A0A; // negro casi puro
    private static final int    EYELID_EDGE_COLOR = 0xFF1A1A1A; // borde de las pesta\u00f1as
    private static final int    EYELID_LASH_COLOR = 0xFF050505;

    /**
     * Post fires after the standard HUD is drawn, so the lids cover it.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // No renderizar p\u00e1rpados si el jugador est\u00e1 montado en una c\u00e1mara
        if (CameraController.isPlayerMountedOnCamera()) return;
        // Idle frames draw nothing, and so does the first CLOSING frame, because progress 0 gives
        // zero-height lids.
        if (!BlinkController.isBlinking()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        GuiGraphics g = event.getGuiGraphics();
        int W = mc.m_91268_().m_85445_();
        int H = mc.m_91268_().m_85446_();

        float progress = BlinkController.getProgress(); // [0,1]

        renderEyelids(g, W, H, progress);
    }

    // \u2500\u2500 Renderizado de los p\u00e1rpados \u2500\u2500
    private static void renderEyelids(GuiGraphics g, int W, int H, float progress) {

        // Integer halving can leave a gap. With H = 481, halfH is 240, so two full lids cover 480
        // rows and one row stays open.
        int halfH = H / 2;

        // Altura actual de cada p\u00e1rpado (avanza desde los bordes hacia el centro)
        int topHeight    = (int) (halfH * progress);
        int bottomHeight = (int) (halfH * progress);

        // Grosor de las l\u00edneas de borde y pesta\u00f1as
        int edgeThick  = Math.max(1, (int)(3 * progress));
        int lashThick  = Math.max(1, (int)(2 * progress));

        // \u2500\u2500 P\u00e1rpado superior \u2500\u2500
        if (topHeight > 0) {
            // Later fills paint over earlier ones, so the body must come first, then the edge,
            // then the lash line.
            g.m_280509_(0, 0,                W, topHeight,                           EYELID_COLOR);
            // Borde inferior (pesta\u00f1as)
            g.m_280509_(0, topHeight - edgeThick, W, topHeight,                      EYELID_EDGE_COLOR);
            g.m_280509_(0, topHeight - lashThick, W, topHeight,                      EYELID_LASH_COLOR);
        }

        // \u2500\u2500 P\u00e1rpado inferior \u2500\u2500
        if (bottomHeight > 0) {
            g.m_280509_(0, H - bottomHeight,              W, H,                      EYELID_COLOR);
            g.m_280509_(0, H - bottomHeight,              W, H - bottomHeight + edgeThick, EYELID_EDGE_COLOR);
            g.m_280509_(0, H - bottomHeight,              W, H - bottomHeight + lashThick, EYELID_LASH_COLOR);
        }

        // Si est\u00e1n completamente cerrados, rellenar toda la pantalla con negro
        if (progress >= 1f) {
            // Progress reaches exactly 1 only while CLOSED. This full fill covers the rounding gap
            // left between the two lids.
            g.m_280509_(0, 0, W, H, EYELID_COLOR);
        }
    }
}
