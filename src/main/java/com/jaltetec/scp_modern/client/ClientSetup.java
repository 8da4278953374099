/*
 * Wires client-side presentation during mod loading. At client setup it pairs each mod menu type
 * with its screen constructor and assigns render types to three blocks. During renderer
 * registration it binds each mod entity type to its renderer, along with the security camera block
 * entity renderer. The class subscribes on the mod bus and only on the client.
 */
package com.jaltetec.scp_modern.client;

import com.jaltetec.scp_modern.client.render.BenchRenderer;
import com.jaltetec.scp_modern.client.render.CameraEntityRenderer;
import com.jaltetec.scp_modern.client.render.ChairRenderer;
import com.jaltetec.scp_modern.client.render.ScientistARenderer;
import com.jaltetec.scp_modern.client.render.Scp106Renderer;
import com.jaltetec.scp_modern.client.render.Scp173Renderer;
import com.jaltetec.scp_modern.client.render.Scp999Renderer;
import com.jaltetec.scp_modern.client.render.SecurityCameraRenderer;
import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModEntities;
import com.jaltetec.scp_modern.init.ModMenuTypes;
import com.jaltetec.scp_modern.screen.CameraDiskScreen;
import com.jaltetec.scp_modern.screen.DynamicSignScreen;
import com.jaltetec.scp_modern.screen.MicrophoneScreen;
import com.jaltetec.scp_modern.screen.RedstoneReceiverScreen;
import com.jaltetec.scp_modern.screen.RedstoneTransmitterScreen;
import com.jaltetec.scp_modern.screen.Scp1023ArcFileScreen;
import com.jaltetec.scp_modern.screen.Scp173FileScreen;
import com.jaltetec.scp_modern.screen.Scp999FileScreen;
import com.jaltetec.scp_modern.screen.SecurityMonitorScreen;
import com.jaltetec.scp_modern.screen.StepScreenEditScreen;
import com.jaltetec.scp_modern.screen.StepScreenScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side setup for screens, render layers and renderers
 */
@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // FMLClientSetupEvent handlers can run in parallel with other mods. enqueueWork defers the
        // screen and render-layer registrations to the main thread, because those shared maps are
        // not written with any locking here.
        event.enqueueWork(() -> {
            // Each line passes a menu type from ModMenuTypes together with a screen constructor
            // reference. A menu type left out of this list gets no screen attached by this class.
            MenuScreens.m_96206_(ModMenuTypes.REDSTONE_TRANSMITTER.get(), RedstoneTransmitterScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.REDSTONE_RECEIVER.get(), RedstoneReceiverScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.SCP_173_FILE.get(), Scp173FileScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.SCP_999_FILE.get(), Scp999FileScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.SCP_1023_ARC_FILE.get(), Scp1023ArcFileScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.CAMERA_DISK.get(), CameraDiskScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.SECURITY_MONITOR.get(), SecurityMonitorScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.DYNAMIC_SIGN.get(), DynamicSignScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.MICROPHONE.get(), MicrophoneScreen::new);
            // STEP_SCREEN and STEP_SCREEN_EDIT are distinct menu types. Each is paired with its
            // own screen class, so viewing and editing open different GUIs.
            MenuScreens.m_96206_(ModMenuTypes.STEP_SCREEN.get(), StepScreenScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.STEP_SCREEN_EDIT.get(), StepScreenEditScreen::new);
            
            // Render layers for blocks with transparent textures
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PLANTER.get(), RenderType.m_110463_());
            // BLOOD and BLOOD_UP share the same RenderType call, while PLANTER uses a different
            // one. A block without an entry keeps its default render type, so its transparent
            // texels would not be handled as these blocks are.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOOD.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOOD_UP.get(), RenderType.m_110466_());
        });
    }
    
    /**
     * Runs on the mod bus during renderer registration, with no enqueueWork needed, because this
     * event provides its own registration methods. Each .get() resolves a deferred entity type
     * that must already be registered.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Register entity renderers
        event.registerEntityRenderer(ModEntities.CHAIR.get(), ChairRenderer::new);
        event.registerEntityRenderer(ModEntities.BENCH.get(), BenchRenderer::new);
        event.registerEntityRenderer(ModEntities.SCP_999.get(), Scp999Renderer::new);
        event.registerEntityRenderer(ModEntities.SCP_173.get(), Scp173Renderer::new);
        event.registerEntityRenderer(ModEntities.SCP_106.get(), Scp106Renderer::new);
        // CAMERA_ENTITY is given a renderer like the visible mobs, so the renderer dispatcher has
        // an entry for every entity type listed here.
        event.registerEntityRenderer(ModEntities.CAMERA_ENTITY.get(), CameraEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.SCIENTIST_A.get(), ScientistARenderer::new);
        
        // Register security camera block entity renderer
        event.registerBlockEntityRenderer(
            ModBlockEntities.SECURITY_CAMERA.get(),
            SecurityCameraRenderer::new
        );
    }
}
