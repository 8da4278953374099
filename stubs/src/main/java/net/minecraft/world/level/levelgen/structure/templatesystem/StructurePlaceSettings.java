// Stand-in for Minecraft 1.20.1's StructurePlaceSettings (net.minecraft.world.level.levelgen.structure.templatesystem); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Holds no processors, random source or keep-liquids flag, which Minecraft's settings also carry.
 */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private Mirror mirror = Mirror.NONE;
    private BlockPos pivot = BlockPos.f_121853_;
    /**
     * Nothing here reads this back; Minecraft exposes it through isIgnoreEntities.
     */
    private boolean ignoreEntities;
    private BoundingBox box;

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation rotation) { this.rotation = rotation; return this; }

    /** setMirror */
    public StructurePlaceSettings m_74377_(Mirror mirror) { this.mirror = mirror; return this; }

    /** setRotationPivot */
    public StructurePlaceSettings m_74385_(BlockPos pivot) { this.pivot = pivot; return this; }

    /** setIgnoreEntities */
    public StructurePlaceSettings m_74392_(boolean ignore) { this.ignoreEntities = ignore; return this; }

    /** setBoundingBox: only blocks inside it are placed (null: all). */
    public StructurePlaceSettings m_74381_(BoundingBox box) { this.box = box; return this; }

    public Rotation getRotation() { return rotation; }
    public Mirror getMirror() { return mirror; }
    public BlockPos getRotationPivot() { return pivot; }
    public BoundingBox getBoundingBox() { return box; }
}
