// Stand-in for Minecraft 1.20.1's Structure (net.minecraft.world.level.levelgen.structure); see README, stubs/.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class Structure {
    /** The data-pack settings of a structure (biomes, step, terrain adaptation): none are read by the stand-in. */
    public static class StructureSettings {
    }

    /** What findGenerationPoint (m_214086_) sees of the chunk being generated. */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, StructureTemplateManager f_226625_,
                                    RandomSource f_226626_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    /** Where a structure starts and how its pieces are built. */
    public record GenerationStub(BlockPos f_226675_, Consumer<StructurePiecesBuilder> generator) {
        /** getPiecesBuilder: runs the generator into a fresh builder. */
        public StructurePiecesBuilder m_226679_() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }

    /** The codec simpleCodec (m_226607_) makes: it builds the structure from its settings. */
    public static final class SettingsCodec<S extends Structure> implements Codec<S> {
        private final Function<StructureSettings, S> factory;

        SettingsCodec(Function<StructureSettings, S> factory) { this.factory = factory; }

        /** Host side: decodes a structure from (empty) settings, as a data pack entry of this type would. */
        public S create(StructureSettings settings) { return factory.apply(settings); }
    }

    protected final StructureSettings f_226555_;

    protected Structure(StructureSettings settings) { this.f_226555_ = settings; }

    /** simpleCodec */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return new SettingsCodec<>(factory);
    }

    /** onTopOfChunkCenter: a stub at the chunk's middle column, on its first occupied block. */
    protected static Optional<GenerationStub> m_226585_(GenerationContext ctx, Heightmap.Types type,
                                                        Consumer<StructurePiecesBuilder> generator) {
        int x = ctx.f_226628_().m_151390_(), z = ctx.f_226628_().m_151393_();
        int y = ctx.f_226622_().m_223235_(x, z, type, ctx.f_226629_(), ctx.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    /** findGenerationPoint */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext ctx);

    /** type */
    public abstract StructureType<?> m_213658_();

    /** Host side: the start of this structure in ctx's chunk (findGenerationPoint, then its pieces), or null. */
    public StructureStart generate(GenerationContext ctx) {
        Optional<GenerationStub> stub = m_214086_(ctx);
        if (stub.isEmpty()) return null;
        List<StructurePiece> pieces = stub.get().m_226679_().build();
        return pieces.isEmpty() ? null : new StructureStart(this, ctx.f_226628_(), 0, pieces);
    }
}
