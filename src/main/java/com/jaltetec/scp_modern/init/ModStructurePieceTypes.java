/*
 * Registers the structure piece type for the installation pieces under the "scp_modern" namespace
 * through a Forge deferred register.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.worldgen.structure.SCPInstallationPiece;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de tipos de piezas de estructura.
 */
public class ModStructurePieceTypes {
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES = DeferredRegister.create(Registries.f_256786_, "scp_modern");
    
    /**
     * The constructor reference itself serves as the StructurePieceType, so SCPInstallationPiece
     * needs a constructor matching that interface's single method.
     */
    public static final RegistryObject<StructurePieceType> SCP_INSTALLATION = STRUCTURE_PIECE_TYPES.register("scp_installation", 
            () -> SCPInstallationPiece::new);
}
