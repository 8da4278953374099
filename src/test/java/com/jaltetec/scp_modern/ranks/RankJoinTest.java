/*
 * Checks the first join's spawn rank, join message and the JSON file named by the player's UUID
 * under data/scp_ranks. Rank and XP are then changed by command and the server is stopped, and the
 * saved file must show the change. A restart must load it into both the server and client
 * capabilities. Last, the file is cut to 40 characters, and a restart must keep the cut text in a
 * .broken sibling.
 */
package com.jaltetec.scp_modern.ranks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.data.RankManager;
import com.jaltetec.scp_modern.ranks.item.RankKeycardHelper;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J21: the first join draws a spawn rank, gives its keycard and writes the JSON; a second start reads it back, a third keeps an unreadable file aside. */
class RankJoinTest extends StartedGame {

    @Test
    void firstJoinAssignsRankAndSecondStartReadsItBack() throws Exception {
        IRankCapability cap = RankManager.getCapability(player);
        Rank spawn = cap.getRank();
        // A fresh player must have a spawn rank, zero XP and the initialized flag; the rank id is
        // the failure message.
        assertTrue(cap.isInitialized() && spawn.isSpawnRank() && cap.getRankXp() == 0, spawn.getId());
        assertTrue(player.messages.stream().anyMatch(m -> m.getString().replaceAll("§.", "")
                .equals("[SCP] [" + spawn.getDisplayName() + "] Dev ha entrado al servidor")));
        Path root = Start.server().m_129843_(LevelResource.f_78182_);
        Path file = root.resolve("data/scp_ranks/" + player.m_20149_() + ".json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(spawn.getId(), json.get("rank_id").getAsString());
        assertEquals(cap.getKeycardUUID(), json.get("keycard_uuid").getAsString());
        assertTrue(json.get("initialized").getAsBoolean());

        // the README's console lines: researcher, then 500 XP (800, below guard's 900)
        assertEquals(1, Start.server().runCommand("rank set Dev researcher"));
        assertEquals(1, Start.server().runCommand("rank addxp Dev 500"));
        ItemStack card = player.m_150109_().m_8020_(
                RankKeycardHelper.findKeycardSlot(player.m_150109_(), cap.getKeycardUUID()));
        assertEquals(ModItems.KEYCARD_01.get(), card.m_41720_());
        assertEquals(1, card.m_41783_().m_128451_(RankKeycardHelper.NBT_KEYCARD_LEVEL));
        String keycard = cap.getKeycardUUID();
        // After the stop, the file on disk must hold researcher, 800 XP and the same keycard UUID.
        Start.stop();

        json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals("researcher", json.get("rank_id").getAsString());
        assertEquals(800, json.get("rank_xp").getAsInt());
        assertEquals(keycard, json.get("keycard_uuid").getAsString());

        // Restarting on the same world root as Dev gives a new player object whose capability, and
        // the client's copy, must come back as researcher with 800 XP.
        Start.start(root, "Dev");
        ServerPlayer again = Start.player();
        IRankCapability loaded = RankManager.getCapability(again);
        assertEquals(RankRegistry.RESEARCHER, loaded.getRank());
        assertEquals(800, loaded.getRankXp());
        assertEquals(keycard, loaded.getKeycardUUID());
        assertEquals(RankRegistry.RESEARCHER, RankManager.getCapability(Start.localPlayer()).getRank());

        // a file cut short is kept aside for the player's real rank, not overwritten by a new spawn rank
        Start.stop();
        // The first 40 characters of the file, cut short, are written back so the next start meets
        // a file it cannot read in full.
        String cut = Files.readString(file).substring(0, 40);
        Files.writeString(file, cut);
        Start.start(root, "Dev");
        // The cut text must appear unchanged in a sibling named with .broken appended.
        assertEquals(cut, Files.readString(file.resolveSibling(file.getFileName() + ".broken")));
    }
}
