/*
 * Game tests for the rank capability, the three SCP file items and the scientist NPC, run in the
 * world StartedGame opens for the class. The first test fills a live player's capability, kills
 * and respawns the player, and expects the values on the new player. It then copies a bare
 * provider's state into a fresh one through NBT. The other tests use each file item or interact
 * with a spawned scientist, then check the class of mc.f_91080_. The respawn reassigns the shared
 * player and level fields, so later tests work on the new player.
 */
package com.jaltetec.scp_modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.init.ModEntities;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;
import com.jaltetec.scp_modern.npcs.screen.ScientistAScreen;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;
import com.jaltetec.scp_modern.screen.Scp1023ArcFileScreen;
import com.jaltetec.scp_modern.screen.Scp173FileScreen;
import com.jaltetec.scp_modern.screen.Scp999FileScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** The rank capability provider, the SCP file items and the scientist's screen packet carry their jobs (J21, J19, J18). */
class CapabilityFilesAndScientistTest extends StartedGame {

    private static IRankCapability cap(Player p) {
        // orElse(null) turns a missing capability into a failed assertInstanceOf here rather than
        // an error further on.
        return assertInstanceOf(IRankCapability.class, p.getCapability(RankCapabilityProvider.RANK_CAPABILITY).orElse(null));
    }

    private static IRankCapability cap(RankCapabilityProvider p) {
        // Same lookup on a bare provider; the null side is ignored by the provider.
        return assertInstanceOf(IRankCapability.class, p.getCapability(RankCapabilityProvider.RANK_CAPABILITY, null).orElse(null));
    }

    /**
     * Fills every value assertFilled checks except the initialized flag. The NBT case sets that
     * flag by hand, and the player case expects it to be true already.
     */
    private static void fill(IRankCapability cap) {
        cap.setRank(RankRegistry.O5);
        cap.setRankXp(15_000);
        cap.setKeycardUUID("card-1");
        cap.getMissionData().addProgress("m", 3);
        cap.getMissionData().setCompleted("first_contact");
    }

    private static void assertFilled(IRankCapability cap) {
        assertEquals(RankRegistry.O5, cap.getRank());
        assertEquals(15_000, cap.getRankXp());
        assertEquals("card-1", cap.getKeycardUUID());
        assertTrue(cap.isInitialized());
        assertEquals(3, cap.getMissionData().getProgress("m"));
        assertTrue(cap.getMissionData().isCompleted("first_contact"));
    }

    @Test
    void rankCapabilitySurvivesCloneAndNbt() {
        // Set on the capability only (not in the JSON file), so only the clone copy on death can carry it.
        fill(cap(player));
        // 10 000 damage is far beyond a player's health, forcing a death. The respawned player can
        // then hold these values only if they were copied across.
        player.m_6469_(player.m_269291_().m_269341_(), 10_000F);
        // The old player object is dead, so both shared fields are repointed for the checks below
        // and for later tests.
        player = Start.respawn();
        level = player.m_284548_();
        assertFilled(cap(player));

        RankCapabilityProvider saved = new RankCapabilityProvider(), loaded = new RankCapabilityProvider();
        IRankCapability source = cap(saved);
        fill(source);
        // Set by hand because fill leaves it alone and assertFilled requires it to be true.
        source.setInitialized(true);
        // The tag of one provider is read into another, so a match shows that serializeNBT and
        // deserializeNBT together carry every checked field.
        loaded.deserializeNBT(saved.serializeNBT());
        assertFilled(cap(loaded));
    }

    @Test
    void fileItemsOpenTheirScreens() {
        Minecraft mc = Minecraft.m_91087_();
        hold(ModItems.SCP_173_FILE.get(), 1);
        // Each file item is used in turn; the check after each use must see that item's own screen
        // class.
        player.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(Scp173FileScreen.class, mc.f_91080_);
        hold(ModItems.SCP_999_FILE.get(), 1);
        player.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(Scp999FileScreen.class, mc.f_91080_);
        hold(ModItems.SCP_1023_ARC_FILE.get(), 1);
        player.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(Scp1023ArcFileScreen.class, mc.f_91080_);
        mc.m_91152_(null);
    }

    @Test
    void rightClickOnScientistOpensItsScreen() {
        ScientistAEntity scientist = ModEntities.SCIENTIST_A.get().m_20615_(level);
        // The scientist is placed one block along x from the player, at the same height and z.
        scientist.m_6034_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        level.m_7967_(scientist);
        // Cleared with m_91152_(null) first, so a ScientistAScreen seen after interactOn can only
        // come from this interaction.
        Minecraft.m_91087_().m_91152_(null);
        player.interactOn(scientist, InteractionHand.MAIN_HAND);
        assertInstanceOf(ScientistAScreen.class, Minecraft.m_91087_().f_91080_);
        Minecraft.m_91087_().m_91152_(null);
    }
}
