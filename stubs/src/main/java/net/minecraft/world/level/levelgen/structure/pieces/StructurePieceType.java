// Stand-in for Minecraft 1.20.1's StructurePieceType (net.minecraft.world.level.levelgen.structure.pieces); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {
    /** load: rebuilds a saved piece from its tag. */
    StructurePiece load(StructurePieceSerializationContext ctx, CompoundTag tag);
}
