/*
 * Puts attribute suppliers for four entity types when Forge fires EntityAttributeCreationEvent,
 * each built from its class's createAttributes builder with m_22265_, logging after each
 * registration.
 */
package com.jaltetec.scp_modern.events;

import com.jaltetec.scp_modern.entity.Scp106Entity;
import com.jaltetec.scp_modern.entity.Scp173Entity;
import com.jaltetec.scp_modern.entity.Scp999Entity;
import com.jaltetec.scp_modern.init.ModEntities;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registered on the MOD bus because EntityAttributeCreationEvent is posted there, not on the Forge
 * event bus.
 */
@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    private static final Logger LOGGER = LogManager.getLogger("scp_modern");

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The raw EntityType cast lets each registry object's type be passed to put; an entity
        // type without an entry here has no attribute supplier.
        event.put((EntityType) ModEntities.SCP_999.get(), Scp999Entity.createAttributes().m_22265_());
        LOGGER.info("[SCP-Modern] SCP-999 attributes registered!");

        event.put((EntityType) ModEntities.SCP_173.get(), Scp173Entity.createAttributes().m_22265_());
        LOGGER.info("[SCP-Modern] Entity attributes registered!");

        event.put((EntityType) ModEntities.SCIENTIST_A.get(), ScientistAEntity.createAttributes().m_22265_());
        LOGGER.info("[SCP-Modern] ScientistA attributes registered!");

        event.put((EntityType) ModEntities.SCP_106.get(), Scp106Entity.createAttributes().m_22265_());
        LOGGER.info("[SCP-Modern] SCP-106 attributes registered!");
    }
}
