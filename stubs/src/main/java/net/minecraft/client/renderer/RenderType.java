// Stand-in for Minecraft 1.20.1's RenderType (net.minecraft.client.renderer): named render types, nothing drawn; see README, stubs/.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * A named render type; in this stub it keeps only a name and texture, and draws nothing.
 */
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType m_110463_() { return CUTOUT; }       // cutout

    public static RenderType m_110466_() { return TRANSLUCENT; }  // translucent

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); } // entityTranslucent

    // host side
    public String getName() { return name; }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
