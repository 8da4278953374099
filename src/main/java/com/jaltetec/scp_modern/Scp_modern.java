/*
 * Mod entry point: whichever constructor the loader calls hands the mod event bus to registerAll,
 * adds clientSetup as a listener and then calls ModMessages.register. Both paths therefore attach
 * the same registries and messages in the same order.
 */
package com.jaltetec.scp_modern;

import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModCreativeTabs;
import com.jaltetec.scp_modern.init.ModEntities;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.init.ModMenuTypes;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.init.ModSounds;
import com.jaltetec.scp_modern.init.ModStructurePieceTypes;
import com.jaltetec.scp_modern.init.ModStructures;
import com.jaltetec.scp_modern.ranks.capability.RankCapabilityRegister;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("scp_modern")
public class Scp_modern {

    // Constante del MOD ID
    public static final String MODID = "scp_modern";

    // Constructor sin parámetros: obtiene el bus del contexto de carga
    public Scp_modern() {
        // The bus is taken from the current loading context here, while the other constructor
        // receives it directly.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        registerAll(modEventBus);
        modEventBus.addListener(this::clientSetup);
        // Both constructors end with this call, after the registries are attached to the bus.
        ModMessages.register();
    }

    // Constructor con IEventBus
    public Scp_modern(IEventBus modEventBus) {
        registerAll(modEventBus);
        modEventBus.addListener(this::clientSetup);
        ModMessages.register();
    }

    private void clientSetup(final FMLClientSetupEvent evt) {
    }

    /**
     * Each static holder is attached to the mod bus before the bus fires its events. ModBlocks
     * contributes both BLOCKS and ITEMS, next to ModItems.ITEMS. Passing
     * RankCapabilityRegister.class subscribes that class's static handlers, not an instance's.
     */
    private void registerAll(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructurePieceTypes.STRUCTURE_PIECE_TYPES.register(modEventBus);
        // Registrar los eventos de capabilities
        modEventBus.register(RankCapabilityRegister.class);
    }
}
