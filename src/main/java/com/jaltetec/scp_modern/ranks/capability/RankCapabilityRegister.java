package com.jaltetec.scp_modern.ranks.capability;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the rank capability type with Forge.
 * Subscribed on the MOD bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RankCapabilityRegister {

    /**
     * The interface is registered, not RankCapability. This has to happen on the MOD bus, which
     * the class annotation selects.
     */
    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IRankCapability.class);
    }
}
