// Stand-in for Minecraft 1.20.1's StructurePiece (net.minecraft.world.level.levelgen.structure); see README, stubs/.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.core.MappedRegistry;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = box;
    }

    /** Reads the common part written by createTag: depth "GD" and box "BB". */
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        // Reads the box from the six-int compound createTag writes, not from Minecraft's int-array
        // form.
        this(type, tag.m_128451_("GD"), readBox(tag.m_128469_("BB")));
    }

    private static BoundingBox readBox(CompoundTag bb) {
        return new BoundingBox(bb.m_128451_("x0"), bb.m_128451_("y0"), bb.m_128451_("z0"),
                bb.m_128451_("x1"), bb.m_128451_("y1"), bb.m_128451_("z1"));
    }

    /** addAdditionalSaveData */
    protected abstract void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag);

    /** postProcess: places the piece's blocks that fall inside box. */
    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    public BoundingBox getBoundingBox() { return boundingBox; }

    public StructurePieceType getType() { return type; }

    /** createTag: the piece type's id, depth, box and the piece's own data. */
    public final CompoundTag createTag(StructurePieceSerializationContext ctx) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", MappedRegistry.of(Registries.f_256786_).m_7981_(type).toString());
        tag.m_128405_("GD", genDepth);
        // BB is a compound of named ints here, while Minecraft encodes it with BoundingBox.CODEC
        // as one six-int array, so tags of the two kinds do not read each other's boxes.
        CompoundTag bb = new CompoundTag();
        BoundingBox b = boundingBox;
        bb.m_128405_("x0", b.minX()); bb.m_128405_("y0", b.minY()); bb.m_128405_("z0", b.minZ());
        bb.m_128405_("x1", b.maxX()); bb.m_128405_("y1", b.maxY()); bb.m_128405_("z1", b.maxZ());
        tag.m_128365_("BB", bb);
        m_183620_(ctx, tag);
        return tag;
    }

    /** Host side: rebuilds a piece from createTag's output through its registered type. */
    public static StructurePiece load(StructurePieceSerializationContext ctx, CompoundTag tag) {
        StructurePieceType type = MappedRegistry.of(Registries.f_256786_).m_7745_(ResourceLocation.parse(tag.m_128461_("id")));
        return type == null ? null : type.load(ctx, tag);
    }
}
