/*
 * Registers client-only pieces on the mod event bus, and the Dist.CLIENT value means this class is
 * subscribed only on the physical client. Client setup starts CameraZoomHandler, which hooks FOV
 * computation on the Forge game bus rather than this mod bus. Key registration adds the camera
 * filter, zoom, rank-panel and blink mappings. Renderer registration binds each mod block entity
 * type to its renderer constructor.
 */
package com.jaltetec.scp_modern.client;

import com.jaltetec.scp_modern.blink.BlinkKeybinds;
import com.jaltetec.scp_modern.camera.CameraKeybinds;
import com.jaltetec.scp_modern.client.render.AnnouncementIntercomRenderer;
import com.jaltetec.scp_modern.client.render.ContainmentCapsuleRenderer;
import com.jaltetec.scp_modern.client.render.CorpseRenderer;
import com.jaltetec.scp_modern.client.render.DoorExpresoRenderer;
import com.jaltetec.scp_modern.client.render.DoorExpresoUniRenderer;
import com.jaltetec.scp_modern.client.render.GateARenderer;
import com.jaltetec.scp_modern.client.render.HeavyContainmentDoorRenderer;
import com.jaltetec.scp_modern.client.render.HermeticDoorRenderer;
import com.jaltetec.scp_modern.client.render.HighContainmentDoorRenderer;
import com.jaltetec.scp_modern.client.render.InformationScreenRenderer;
import com.jaltetec.scp_modern.client.render.IntercomReportRenderer;
import com.jaltetec.scp_modern.client.render.SecurityCameraRenderer;
import com.jaltetec.scp_modern.client.render.SecurityMonitorRenderer;
import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.ranks.hud.RankKeybinds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
        
    /**
     * CameraZoomHandler.init registers a fresh instance on MinecraftForge.EVENT_BUS each time it
     * runs, so it must be called once. A second call would add another listener, and both would
     * advance the same static FOV and frame-time fields every frame.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Called directly rather than through enqueueWork, since it only adds an event listener
        // and touches no game registries.
        CameraZoomHandler.init();
    }
    
    /**
     * Key mappings only appear in the controls menu if they are passed to this event. A mapping
     * omitted here exists as a constant but cannot be bound by the player.
     */
    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        // Camera keybinds
        event.register(CameraKeybinds.FILTER_NORMAL);
        event.register(CameraKeybinds.FILTER_NIGHT);
        event.register(CameraKeybinds.FILTER_INFRARED);
        event.register(CameraKeybinds.FILTER_THERMAL);
        // CameraZoomHandler.zoomIn and zoomOut move the target FOV by 10 degrees, clamped to 5
        // through 120. For example, three zoomIn calls starting from 70 reach 40, and a further
        // four stop at 5.
        event.register(CameraKeybinds.ZOOM_IN);
        event.register(CameraKeybinds.ZOOM_OUT);
        
        // Rank panel keybind
        event.register(RankKeybinds.OPEN_RANK_SCREEN);
        // Blink keybind
        event.register(BlinkKeybinds.TOGGLE_BLINK);
    }
    
    /**
     * Each .get() resolves a deferred block entity type, so this relies on registration having
     * finished before RegisterRenderers fires. Each constructor reference serves as the renderer
     * provider, called with the renderer context.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                ModBlockEntities.DOOR_EXPRESO.get(),
                DoorExpresoRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.GATE_A.get(),
                GateARenderer::new
        );

        event.registerBlockEntityRenderer(
            ModBlockEntities.HIGH_CONTAINMENT_DOOR.get(),
            HighContainmentDoorRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.SECURITY_CAMERA.get(),
                SecurityCameraRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.SECURITY_MONITOR.get(),
                SecurityMonitorRenderer::new
        );


        event.registerBlockEntityRenderer(
                ModBlockEntities.INFORMATION_SCREEN.get(),
                InformationScreenRenderer::new
        );

        
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.ANNOUNCEMENT_INTERCOM.get(),
                AnnouncementIntercomRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.CONTAINMENT_CAPSULE.get(),
                ContainmentCapsuleRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.INTERCOM_REPORT.get(),
                IntercomReportRenderer::new
        );
        
        event.registerBlockEntityRenderer(
                ModBlockEntities.CORPSE.get(),
                CorpseRenderer::new
        );
        
        // DOOR_EXPRESO_UNI is a separate block entity type from DOOR_EXPRESO, so it needs its own
        // registration even though the renderers share a naming pattern.
        event.registerBlockEntityRenderer(
                ModBlockEntities.DOOR_EXPRESO_UNI.get(),
                DoorExpresoUniRenderer::new
        );

        event.registerBlockEntityRenderer(
                ModBlockEntities.HEAVY_CONTAINMENT_DOOR.get(),
                HeavyContainmentDoorRenderer::new
        );

        // Any block entity type with no entry in this method has no custom renderer bound by this
        // class.
        event.registerBlockEntityRenderer(
                ModBlockEntities.HERMETIC_DOOR.get(),
                HermeticDoorRenderer::new
        );
    }
}
