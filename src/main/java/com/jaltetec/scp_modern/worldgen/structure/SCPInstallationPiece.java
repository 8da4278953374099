/*
 * Places the a1_alea template with its minimum corner at a stored origin, then fills the
 * template's two drawers with loot. The bounding box is sized from the template when the piece is
 * created. During placement, the ground under the footprint is patched, the template is placed,
 * and the drawers are found by transforming their template offsets with the same rotation and
 * pivot. Origin and rotation round-trip through the save tag under the keys ox, oy, oz and
 * Rotation.
 */
package com.jaltetec.scp_modern.worldgen.structure;

import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;
import com.jaltetec.scp_modern.init.ModStructurePieceTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Pieza de estructura: instalación SCP.
 *
 * Coloca la plantilla a1_alea sobre el terreno y rellena sus drawers con loot dinámico.
 */
public class SCPInstallationPiece extends StructurePiece {

    private static final ResourceLocation TEMPLATE_ID = ResourceLocation.fromNamespaceAndPath("scp_modern", "a1_alea");
    // Posiciones de los drawers relativas a la plantilla
    private static final BlockPos[] DRAWER_OFFSETS = {new BlockPos(2, 1, 4), new BlockPos(3, 1, 4)};

    private final BlockPos origin;
    private final Rotation rotation;

    public SCPInstallationPiece(StructureTemplateManager manager, BlockPos origin, RandomSource rand) {
        super(ModStructurePieceTypes.SCP_INSTALLATION.get(), 0, makeBoundingBox(manager, origin));
        this.origin = origin;
        // The generation constructor always uses no rotation, and that value is what gets saved
        // and read back on load.
        this.rotation = Rotation.NONE;
    }

    public SCPInstallationPiece(StructurePieceSerializationContext ctx, CompoundTag tag) {
        super(ModStructurePieceTypes.SCP_INSTALLATION.get(), tag);
        origin = new BlockPos(tag.m_128451_("ox"), tag.m_128451_("oy"), tag.m_128451_("oz"));
        // Reads back the names written in m_183620_, so the keys here and there must match.
        rotation = Rotation.valueOf(tag.m_128461_("Rotation"));
    }

    /**
     * The box covers exactly the template size starting at origin, so the template must be loadable
     * when the piece is constructed.
     */
    private static BoundingBox makeBoundingBox(StructureTemplateManager manager, BlockPos origin) {
        StructureTemplate template = manager.m_230359_(TEMPLATE_ID);
        Vec3i size = template.m_163801_();
        // The maximum corner is inclusive, hence the minus one: origin (100, 64, 200) with size
        // (7, 5, 9) gives a box up to (106, 68, 208).
        return new BoundingBox(origin.m_123341_(), origin.m_123342_(), origin.m_123343_(),
                origin.m_123341_() + size.m_123341_() - 1, origin.m_123342_() + size.m_123342_() - 1,
                origin.m_123343_() + size.m_123343_() - 1);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("ox", origin.m_123341_());
        tag.m_128405_("oy", origin.m_123342_());
        tag.m_128405_("oz", origin.m_123343_());
        tag.m_128359_("Rotation", rotation.name());
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator generator, RandomSource rand, BoundingBox box,
                          ChunkPos chunkPos, BlockPos pivot) {
        StructureTemplateManager manager = level.m_6018_().m_215082_();
        Optional<StructureTemplate> templateOpt = manager.m_230407_(TEMPLATE_ID);
        if (templateOpt.isEmpty()) {
            return;
        }
        StructureTemplate template = templateOpt.get();
        Vec3i size = template.m_163801_();
        // The pivot is the footprint center in X and Z, for example (3, 0, 4) for a size of (7, 5,
        // 9). It is shared with the drawer offset transform below, so the template and the drawer
        // positions rotate alike.
        BlockPos pivot2 = new BlockPos(size.m_123341_() / 2, 0, size.m_123343_() / 2);
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE)
                .m_74385_(pivot2).m_74392_(false).m_74381_(box);

        // Rellenar el aire bajo la base de la plantilla para que no quede flotando
        for (int dx = 0; dx < size.m_123341_(); dx++) {
            for (int dz = 0; dz < size.m_123343_(); dz++) {
                for (int dy = -1; dy <= 0; dy++) {
                    BlockPos check = origin.m_7918_(dx, dy, dz);
                    // Only air inside the current box is replaced, on the layer below the origin
                    // and on the origin layer itself, across the whole footprint; gaps deeper than
                    // one block are left as they are.
                    if (box.m_71051_(check) && level.m_8055_(check).m_60795_()) {
                        level.m_7731_(check, Blocks.f_50493_.m_49966_(), 2);
                    }
                }
            }
        }

        // Placed after the ground fill and before the drawer lookup, because filling the drawers
        // needs the block entities this placement creates.
        template.m_230328_(level, origin, origin, settings, rand, 2);

        for (BlockPos offset : DRAWER_OFFSETS) {
            // With rotation NONE, offset (2, 1, 4) lands at the origin plus (2, 1, 4).
            BlockPos drawerPos = StructureTemplate.m_74593_(offset, Mirror.NONE, rotation, pivot2).m_121955_(origin);
            // The containment check keeps a drawer from being filled in passes whose box does not
            // hold it; a position holding anything other than a drawer is skipped.
            if (box.m_71051_(drawerPos)) {
                BlockEntity be = level.m_7702_(drawerPos);
                if (be instanceof DrawersBlockEntity drawer) {
                    SCPInstallationLootTable.populateDrawer(drawer, rand);
                }
            }
        }
    }
}
