/*
 * Draws the camera session overlay after the GUI renders, only while the player is mounted on a
 * camera. During an outage it covers the screen with black, static lines and blinking text, then
 * returns early so no tint or badge shows. Otherwise it lays a faint tint of the current filter
 * over the game and draws a badge with the filter's name. All state it uses comes from
 * CameraFeatureHandler.
 */
package com.jaltetec.scp_modern.camera;

import com.jaltetec.scp_modern.client.CameraController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Рисует помехи и фильтр камеры поверх HUD во время сессии.
 */
@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraRenderHandler {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!CameraController.isPlayerMountedOnCamera()) return;
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics g = event.getGuiGraphics();
        int W = mc.m_91268_().m_85445_();
        int H = mc.m_91268_().m_85446_();

        // Помехи — ЕДИНСТВЕННОЕ что перекрывает игру
        if (CameraFeatureHandler.isGlitching()) {
            renderGlitch(g, W, H);
            return;
        }

        // Фильтр — тонкий тинт поверх игры
        renderFilter(g, W, H);

        // Бейдж фильтра
        renderFilterIndicator(g, W, H);
    }

    private static void renderGlitch(GuiGraphics g, int W, int H) {
        // Полностью чёрный экран при помехах
        g.m_280509_(0, 0, W, H, 0xFF000000);
        // Статика
        Minecraft mc = Minecraft.m_91087_();
        // The black fill has already run, so a null f_91062_ still leaves a dark screen; only the
        // static and text are skipped.
        if (mc.f_91062_ == null) return;
        for (int y = 0; y < H; y += 2) {
            // Alpha ranges from 50 to 149 per line, e.g. 100 gives 0x64FFFFFF; lines fall on every
            // second row and change each frame.
            int a = (int)(Math.random() * 100) + 50;
            a = (a << 24) | 0xFFFFFF;
            g.m_280509_(0, y, W, y + 1, a);
        }
        String noSignal = "NO SIGNAL";
        // Shown for 300 ms, then hidden for the next 300 ms.
        if ((System.currentTimeMillis() / 300) % 2 == 0)
            g.m_280137_(mc.f_91062_, noSignal, W/2, H/2 - 10, 0xFFFF0000);
        g.m_280137_(mc.f_91062_, "RECONNECTING...", W/2, H/2 + 10, 0xFF888888);
    }

    private static void renderFilter(GuiGraphics g, int W, int H) {
        CameraFilter f = CameraFeatureHandler.getCurrentFilter();
        // NORMAL gets no tint, so the plain view is left untouched.
        if (f == CameraFilter.NORMAL) return;
        // Тонкий тинт — игра ведь видна!
        int alpha = 40; // всегда тонкий
        int r = f.getRed(), gr = f.getGreen(), b = f.getBlue();
        // E.g. INFRARED gives 0x28FF0000: alpha 40 with the filter's red, green and blue.
        int color = (alpha << 24) | (r << 16) | (gr << 8) | b;
        g.m_280509_(0, 0, W, H, color);
    }

    private static void renderFilterIndicator(GuiGraphics g, int W, int H) {
        CameraFilter f = CameraFeatureHandler.getCurrentFilter();
        if (f == CameraFilter.NORMAL) return;

        Minecraft mc = Minecraft.m_91087_();
        String name = "[" + f.getDisplayName().toUpperCase() + "]";
        int x = 15, y = 50;
        // Badge width is the text width plus 8; the backing and the two 1-pixel color lines reach
        // 2 pixels past each side.
        int width = mc.f_91062_.m_92895_(name) + 8;

        g.m_280509_(x - 2, y - 2, x + width + 2, y + 12, 0xBB000000);
        // Цветная рамка
        g.m_280509_(x - 2, y - 2, x + width + 2, y - 1,  f.getTintColor());
        g.m_280509_(x - 2, y+11, x + width + 2, y + 12, f.getTintColor());
        g.m_280056_(mc.f_91062_, name, x + 2, y + 1, f.getTintColor(), false);
    }
}
