/*
 * Generates an scp_installation structure at chunk (20, 20) and waits 80 ticks with the player
 * outside it to show no mission message fires. It then teleports the player into the box and
 * checks that First Contact completes exactly once for 25 rank XP, still once after 120 more
 * ticks.
 */
package com.jaltetec.scp_modern.ranks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.data.RankManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J22: standing inside an scp_installation completes "First Contact" once, for 25 rank XP. */
class MissionTest extends StartedGame {

    /**
     * Counts chat lines equal to the completion text once replaceAll has stripped each section
     * sign together with the character after it.
     */
    private static long missionMessages() {
        return player.messages.stream().filter(m -> m.getString().replaceAll("§.", "")
                .equals("[MISSION COMPLETE] First Contact +25 Rank XP")).count();
    }

    @Test
    void firstContactOnceInsideTheInstallation() {
        StructureStart start = level.generateStructure(
                ResourceLocation.fromNamespaceAndPath("scp_modern", "scp_installation"), new ChunkPos(20, 20));
        assertNotNull(start);
        IRankCapability cap = RankManager.getCapability(player);
        int xp = cap.getRankXp();
        Start.tick(80);
        assertEquals(0, missionMessages());

        BoundingBox box = start.getBoundingBox();
        // Centre of the bounding box in x and z, one block above its lowest y.
        player.m_6021_((box.minX() + box.maxX()) / 2.0, box.minY() + 1, (box.minZ() + box.maxZ()) / 2.0);
        Start.tick(40);
        assertEquals(1, missionMessages());
        assertEquals(xp + 25, cap.getRankXp());
        Start.tick(120);
        assertEquals(1, missionMessages());
        assertEquals(xp + 25, cap.getRankXp());
    }
}
