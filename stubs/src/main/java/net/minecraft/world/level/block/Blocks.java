// Stand-in for Minecraft 1.20.1's Blocks (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The vanilla blocks the mod uses, registered under their vanilla ids. */
public class Blocks {
    /** Air: replaceable, with no shape or collision, so it supports nothing. */
    public static final Block f_50016_ = block("air", new Block(BlockBehaviour.Properties.m_284310_().air()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }
    });
    public static final Block f_50493_ = block("dirt", new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_60978_(0.5F)));
    public static final Block f_50075_ = block("iron_block", new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_).m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    /** A still water source: replaceable, with no shape or collision; its fluid waterlogs what is placed in it. */
    public static final Block f_49990_ = block("water", new Block(BlockBehaviour.Properties.m_284310_().liquid()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }

        @Override
        public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }
    });

    private static Block block(String id, Block block) { return BuiltInRegistries.vanilla(Registries.BLOCK, id, block); }
}
