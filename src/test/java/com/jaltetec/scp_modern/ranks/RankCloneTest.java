/*
 * Sets the player to guard by console command, marks a mission done only in the capability, kills
 * the player and respawns. The new player's capability must keep rank, XP, keycard UUID,
 * initialized flag and the mission. The client's copy must show the rank after respawn and again
 * after a move to the Nether. The local player's name tag must carry the rank's styling, and the
 * rank key must open RankScreen.
 */
package com.jaltetec.scp_modern.ranks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.data.RankManager;
import com.jaltetec.scp_modern.ranks.hud.RankKeybinds;
import com.jaltetec.scp_modern.ranks.hud.RankScreen;
import com.jaltetec.scp_modern.ranks.mission.MissionRegistry;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J21: the rank survives death and the clone; the client's copy, the name tag and the R key's screen show it. */
class RankCloneTest extends StartedGame {

    @Test
    void rankSurvivesDeathAndReachesTheClient() {
        // Setting guard leaves 900 XP, the value the respawned copy is checked against.
        Start.server().runCommand("rank set Dev guard");
        IRankCapability cap = RankManager.getCapability(player);
        // kept only in the capability, not in the JSON file a rejoin would read
        cap.getMissionData().setCompleted(MissionRegistry.ENTER_SCP_INSTALLATION.getId());
        String keycard = cap.getKeycardUUID();
        // A 1000-point hit leaves the player dead, which is asserted before respawning.
        player.m_6469_(player.m_269291_().m_269341_(), 1000.0F);
        assertTrue(player.m_21224_());

        ServerPlayer fresh = Start.respawn();
        IRankCapability copy = RankManager.getCapability(fresh);
        assertEquals(RankRegistry.GUARD, copy.getRank());
        assertEquals(900, copy.getRankXp());
        assertEquals(keycard, copy.getKeycardUUID());
        assertTrue(copy.isInitialized());
        assertTrue(copy.getMissionData().isCompleted(MissionRegistry.ENTER_SCP_INSTALLATION.getId()));

        // the client's new player has the rank at once, and again after a change of dimension
        assertClientRank(RankRegistry.GUARD, 900);
        fresh.m_8999_(fresh.m_20194_().m_129880_(Level.f_46429_), 0.5, 64.0, 0.5, 0.0F, 0.0F);
        assertClientRank(RankRegistry.GUARD, 900);

        Component tag = Minecraft.m_91087_().nameTagOf(Start.localPlayer());
        assertEquals("● Dev", tag.getString());
        // The part at index 1 of the tag must have the style built from colour 0x2ECC71 with its
        // flag set true, so the styling is checked apart from the plain text above.
        assertEquals(Style.f_131099_.m_178520_(0x2ECC71).m_131136_(true), tag.m_7360_().get(1).m_7383_());

        Minecraft.m_91087_().pressKey(RankKeybinds.OPEN_RANK_SCREEN);
        // One tick lets the key press be handled before the open screen is read.
        Start.tick(1);
        assertInstanceOf(RankScreen.class, Minecraft.m_91087_().f_91080_);
    }

    /**
     * Reads the capability of the local player, the client's copy, and checks its rank, XP and
     * initialized state.
     */
    private static void assertClientRank(Rank rank, int xp) {
        IRankCapability client = RankManager.getCapability(Start.localPlayer());
        assertEquals(rank, client.getRank());
        assertEquals(xp, client.getRankXp());
        assertTrue(client.isInitialized());
    }
}
