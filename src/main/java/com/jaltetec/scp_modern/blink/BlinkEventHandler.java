package com.jaltetec.scp_modern.blink;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Suscribe {@link TickEvent.ClientTickEvent} para procesar el input del
 * keybind y avanzar el controlador de parpadeos.
 */
@Mod.EventBusSubscriber(
        modid = "scp_modern",
        bus   = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class BlinkEventHandler {

    /**
     * Llamado al inicio de cada tick del cliente.
     * Procesa input (keybind) y avanza el controlador de parpadeos.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase passes, so tick() advances once per client tick, not twice.
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.m_91087_();
        // Every early return skips BlinkController.tick(), so the blink timer pauses here instead
        // of resetting.
        if (mc.f_91074_ == null || mc.m_91104_()) return;
        if (mc.f_91080_ != null) return;

        // Toggle con B (solo en modo creativo)
        if (BlinkKeybinds.TOGGLE_BLINK.m_90859_() && mc.f_91074_.m_7500_()) {
            boolean newState = !BlinkController.isEnabled();
            BlinkController.setEnabled(newState);
            mc.f_91074_.m_5661_(
                    Component.m_237113_(
                            newState ? "\u00a7a[SCP] Parpadeo activado"
                                     : "\u00a7c[SCP] Parpadeo desactivado"),
                    true
            );
        }

        // En survival el parpadeo siempre est\u00e1 activo (no tiene opci\u00f3n de desactivarlo)
        if (!mc.f_91074_.m_7500_() && !BlinkController.isEnabled()) {
            // Whenever m_7500_ is false, this forces blinking back on, so a disable made while it
            // was true never carries over.
            BlinkController.setEnabled(true);
        }

        BlinkController.tick();
    }
}
