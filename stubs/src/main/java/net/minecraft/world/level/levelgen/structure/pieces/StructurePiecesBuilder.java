// Stand-in for Minecraft 1.20.1's StructurePiecesBuilder (net.minecraft.world.level.levelgen.structure.pieces); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.StructurePiece;
import java.util.ArrayList;
import java.util.List;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    /** addPiece */
    public void m_142679_(StructurePiece piece) { pieces.add(piece); }

    /** build: the pieces added, in order. */
    public List<StructurePiece> build() { return new ArrayList<>(pieces); }
}
