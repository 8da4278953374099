/*
 * Defines a structure that places a single installation piece per generation stub, with its origin
 * at the surface height of a column taken from the chunk position. The height comes from the chunk
 * generator using the heightmap that ignores leaves, the same type passed to the stub helper.
 */
package com.jaltetec.scp_modern.worldgen.structure;

import com.mojang.serialization.Codec;
import com.jaltetec.scp_modern.init.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * Estructura de instalación SCP — genera una única SCPInstallationPiece
 * sobre el terreno del chunk.
 */
public class SCPInstallationStructure extends Structure {

    public static final Codec<SCPInstallationStructure> CODEC = m_226607_(SCPInstallationStructure::new);

    public SCPInstallationStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
        return m_226585_(ctx, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                builder -> generatePieces(builder, ctx));
    }

    private static void generatePieces(StructurePiecesBuilder builder, GenerationContext ctx) {
        int x = ctx.f_226628_().m_151390_();
        int z = ctx.f_226628_().m_151393_();
        // This y becomes the piece's minimum corner, so the template's lowest layer sits at this
        // height.
        int y = ctx.f_226622_().m_223235_(
                x, z, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ctx.f_226629_(), ctx.f_226624_());
        BlockPos origin = new BlockPos(x, y, z);
        // Creating the piece loads the template to size its bounding box.
        SCPInstallationPiece piece = new SCPInstallationPiece(ctx.f_226625_(), origin, ctx.f_226626_());
        builder.m_142679_(piece);
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.SCP_INSTALLATION_TYPE.get();
    }
}
