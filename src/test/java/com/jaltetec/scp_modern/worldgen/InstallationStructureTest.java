/*
 * Tests structure generation and piece saving. The first test builds a small template in the level
 * and saves it under a1_alea, places a single ground block in chunk (2, 0), and generates the
 * scp_installation structure there. It then checks where the floor and drawers landed and which
 * drawer slots were filled. The second test saves a piece to a tag, changes its rotation, and
 * loads it back, and the loaded piece must save to the same tag.
 */
package com.jaltetec.scp_modern.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.worldgen.structure.SCPInstallationPiece;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import org.junit.jupiter.api.Test;

/** J23: the installation structure generates on the surface with its drawers filled; its piece saves and loads. */
class InstallationStructureTest extends StartedGame {

    /**
     * This id names the structure to generate and is compared with the registry key of the
     * generated start.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("scp_modern", "scp_installation");

    /**
     * Saves template a1_alea as a structure block would: a 5 x 6 iron floor with drawers on it at
     * the piece's drawer offsets (2, 1, 4) and (3, 1, 4).
     */
    private static void saveTemplate() {
        // The template is built at (200, 100, 200), far from chunk (2, 0), whose x runs 32 to 47
        // and z 0 to 15.
        BlockPos corner = new BlockPos(200, 100, 200);
        for (int dx = 0; dx < 5; dx++) for (int dz = 0; dz < 6; dz++)
            level.m_7731_(corner.m_7918_(dx, 0, dz), Blocks.f_50075_.m_49966_(), 3);
        level.m_7731_(corner.m_7918_(2, 1, 4), ModBlocks.DRAWERS.get().m_49966_(), 3);
        level.m_7731_(corner.m_7918_(3, 1, 4), ModBlocks.DRAWERS.get().m_49966_(), 3);
        // fillFromWorld copies the 5 x 2 x 6 box from corner (the floor plus the drawer layer)
        // into the template that generation then reads.
        level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("scp_modern", "a1_alea"))
                .fillFromWorld(level, corner, new Vec3i(5, 2, 6));
    }

    @Test
    void generatesOnTheSurfaceWithFilledDrawers() {
        saveTemplate();
        // The only ground in chunk (2, 0) is one block at its middle column (39, 63, 7): the surface.
        level.m_7731_(new BlockPos(39, 63, 7), Blocks.f_50075_.m_49966_(), 3);
        // Going by the assertions, the piece's origin lands on the single ground block at (39, 63,
        // 7), so the template's floor takes the surface level itself.
        StructureStart start = level.generateStructure(ID, new ChunkPos(2, 0));
        assertNotNull(start);
        assertEquals(ID, level.m_9598_().m_175515_(Registries.f_256944_).m_7981_(start.getStructure()));
        // The drawer position (41, 64, 11) lies inside the piece, so it must carry a reference to
        // the structure.
        assertTrue(level.m_215010_().m_220522_(new BlockPos(41, 64, 11)).containsKey(start.getStructure()));
        // The floor covers (39, 63, 7) to (43, 63, 12), and the layer under it at y 62 is asserted
        // too, although only one ground block was placed there.
        for (int dx = 0; dx < 5; dx++) for (int dz = 0; dz < 6; dz++) {
            assertEquals(Blocks.f_50075_, level.m_8055_(new BlockPos(39 + dx, 63, 7 + dz)).m_60734_());
            assertEquals(Blocks.f_50493_, level.m_8055_(new BlockPos(39 + dx, 62, 7 + dz)).m_60734_());
        }
        // The drawers are at the origin (39, 63, 7) plus the offsets (2, 1, 4) and (3, 1, 4),
        // which gives (41, 64, 11) and (42, 64, 11).
        for (BlockPos pos : new BlockPos[] {new BlockPos(41, 64, 11), new BlockPos(42, 64, 11)}) {
            DrawersBlockEntity drawer = assertInstanceOf(DrawersBlockEntity.class, level.m_7702_(pos));
            // 8 to 14 thematic stacks from slot 0, 3 to 6 minerals from slot 16, slot 26 for a rare keycard.
            for (int slot : new int[] {0, 7, 16, 18}) assertFalse(drawer.m_8020_(slot).m_41619_(), "slot " + slot);
            // Slot 15 lies past the longest thematic run (0 to 13), slot 22 past the longest
            // mineral run (16 to 21), and slot 25 lies before the keycard slot, so all three stay
            // empty.
            for (int slot : new int[] {15, 22, 25}) assertTrue(drawer.m_8020_(slot).m_41619_(), "slot " + slot);
        }
    }

    @Test
    void pieceSavedToNbtLoadsBackEqual() {
        StructurePieceSerializationContext ctx = new StructurePieceSerializationContext(level.m_215082_());
        CompoundTag tag = new SCPInstallationPiece(level.m_215082_(), new BlockPos(-21, 70, 5), RandomSource.m_216327_())
                .createTag(ctx);
        // The rotation is overwritten in the tag so that loading must take it from the tag; the
        // final equality shows that it is saved back.
        tag.m_128359_("Rotation", "CLOCKWISE_90");
        StructurePiece loaded = StructurePiece.load(ctx, tag);
        assertInstanceOf(SCPInstallationPiece.class, loaded);
        // Comparing whole tags checks that every saved field survives the round trip.
        assertEquals(tag, loaded.createTag(ctx));
    }
}
