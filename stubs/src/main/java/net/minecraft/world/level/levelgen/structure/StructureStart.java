// Stand-in for Minecraft 1.20.1's StructureStart (net.minecraft.world.level.levelgen.structure); see README, stubs/.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.MappedRegistry;

public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private int references;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.references = references;
        this.pieces = pieces;
    }

    public Structure getStructure() { return structure; }

    public ChunkPos getChunkPos() { return chunkPos; }

    /** The box around all pieces. */
    public BoundingBox getBoundingBox() {
        // With no pieces the seeds stay at MAX and MIN, and the BoundingBox constructor swaps them
        // into a box spanning every int; Minecraft throws for a start without pieces.
        int x0 = Integer.MAX_VALUE, y0 = x0, z0 = x0, x1 = Integer.MIN_VALUE, y1 = x1, z1 = x1;
        for (StructurePiece p : pieces) {
            BoundingBox b = p.getBoundingBox();
            x0 = Math.min(x0, b.minX()); y0 = Math.min(y0, b.minY()); z0 = Math.min(z0, b.minZ());
            x1 = Math.max(x1, b.maxX()); y1 = Math.max(y1, b.maxY()); z1 = Math.max(z1, b.maxZ());
        }
        return new BoundingBox(x0, y0, z0, x1, y1, z1);
    }

    /** placeInChunk: post-processes every piece that meets box. */
    public void placeInChunk(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random,
                             BoundingBox box, ChunkPos chunk) {
        if (pieces.isEmpty()) return;
        BoundingBox first = pieces.get(0).getBoundingBox();
        BlockPos pivot = new BlockPos(first.minX() + (first.maxX() - first.minX() + 1) / 2, first.minY(),
                first.minZ() + (first.maxZ() - first.minZ() + 1) / 2);
        // Minecraft then calls the structure's afterPlace; this stub places the pieces only.
        for (StructurePiece p : pieces) {
            BoundingBox b = p.getBoundingBox();
            if (b.maxX() >= box.minX() && b.minX() <= box.maxX() && b.maxZ() >= box.minZ() && b.minZ() <= box.maxZ()
                    && b.maxY() >= box.minY() && b.minY() <= box.maxY()) {
                p.m_213694_(level, manager, generator, random, box, chunk, pivot);
            }
        }
    }

    /** createTag: structure id, chunk, references and the pieces' tags. */
    public CompoundTag createTag(StructurePieceSerializationContext ctx) {
        CompoundTag tag = new CompoundTag();
        // A start without pieces still writes its structure's id here, where Minecraft writes the
        // id INVALID.
        tag.m_128359_("id", String.valueOf(MappedRegistry.of(Registries.f_256944_).m_7981_(structure)));
        tag.m_128405_("ChunkX", chunkPos.f_45578_);
        tag.m_128405_("ChunkZ", chunkPos.f_45579_);
        tag.m_128405_("references", references);
        ListTag children = new ListTag();
        for (StructurePiece p : pieces) children.add(p.createTag(ctx));
        tag.m_128365_("Children", children);
        return tag;
    }

    /** loadStaticStart: the start createTag saved, its pieces rebuilt through their types. */
    public static StructureStart load(StructurePieceSerializationContext ctx, CompoundTag tag) {
        Structure structure = MappedRegistry.of(Registries.f_256944_).m_7745_(ResourceLocation.parse(tag.m_128461_("id")));
        if (structure == null) return null;
        List<StructurePiece> pieces = new ArrayList<>();
        ListTag children = tag.m_128437_("Children", 10);
        for (int i = 0; i < children.size(); i++) {
            StructurePiece p = StructurePiece.load(ctx, children.m_128728_(i));
            if (p != null) pieces.add(p);
        }
        return new StructureStart(structure, new ChunkPos(tag.m_128451_("ChunkX"), tag.m_128451_("ChunkZ")),
                tag.m_128451_("references"), pieces);
    }
}
