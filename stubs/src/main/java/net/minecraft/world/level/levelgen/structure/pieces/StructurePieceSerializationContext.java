// Stand-in for Minecraft 1.20.1's StructurePieceSerializationContext (net.minecraft.world.level.levelgen.structure.pieces); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Minecraft's also carries a resource manager and registry access.
 */
public class StructurePieceSerializationContext {
    private final StructureTemplateManager templates;

    public StructurePieceSerializationContext(StructureTemplateManager templates) { this.templates = templates; }

    /** structureTemplateManager */
    public StructureTemplateManager templates() { return templates; }
}
