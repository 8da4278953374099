/*
 * Registers the installation structure type with a Forge deferred register, and that entry exposes
 * SCPInstallationStructure.CODEC.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.worldgen.structure.SCPInstallationStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de estructuras para el mod.
 */
public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = 
            DeferredRegister.create(Registries.f_256938_, "scp_modern");
    
    // Registro de tipo de estructura para instalación SCP
    public static final RegistryObject<StructureType<SCPInstallationStructure>> SCP_INSTALLATION_TYPE = 
            STRUCTURE_TYPES.register("scp_installation", () -> () -> SCPInstallationStructure.CODEC);
}
