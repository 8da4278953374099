// Stand-in for Minecraft 1.20.1's StructureTemplateManager (net.minecraft.world.level.levelgen.structure.templatesystem); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.ResourceLocation;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    /** getOrCreate: the template with this id; an id that cannot be found gets a new empty template. */
    public StructureTemplate m_230359_(ResourceLocation id) {
        return templates.computeIfAbsent(id, k -> new StructureTemplate());
    }

    /** get: the template with this id, if known. The stand-in reads no data packs, so only templates made here exist. */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) { return Optional.ofNullable(templates.get(id)); }
}
