// Stand-in for Minecraft 1.20.1's BlockEntityType (net.minecraft.world.level.block.entity); see README, stubs/.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import java.util.*;
import org.jetbrains.annotations.Nullable;

/** A kind of block entity: how to make one and on which blocks it may sit. */
public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /** Host side: a new block entity of this type. */
    @Nullable
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @Override
    public String toString() {
        ResourceLocation id = net.minecraft.core.MappedRegistry.of(Registries.BLOCK_ENTITY_TYPE).m_7981_(this);
        return "BlockEntityType{" + id + "}";
    }

    public static class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, new HashSet<>(Arrays.asList(blocks)));
        }

        /** Builds the type; the data-fixer type (null in the mod) is not used. */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory, validBlocks); }
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
