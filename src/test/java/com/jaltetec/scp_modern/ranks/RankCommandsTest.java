/*
 * Runs rank subcommands through the server console with its printed output captured, checking
 * text, return code (1 success, 0 failure) and the effect on the capability and the tracked
 * keycard. set and addxp also check that the keycard is swapped, that it drops when the inventory
 * is full, and that a demotion lowers XP. reset runs 500 times to check its spawn ranks are drawn
 * D-class more than researcher, more than guard.
 */
package com.jaltetec.scp_modern.ranks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.data.RankManager;
import com.jaltetec.scp_modern.ranks.item.RankKeycardHelper;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J21: /rank set, get, addxp, list and reset typed at the start's console, with their errors. */
class RankCommandsTest extends StartedGame {

    /**
     * Console output of the last run call, with carriage returns removed so expected text uses
     * plain newlines on any platform.
     */
    private static String out;

    /** Runs a console line as Start.main does; keeps what it printed in out. */
    private static int run(String line) {
        // System.out is swapped for a buffer during the command and restored in finally, so output
        // is captured even if the command throws and the real stream is not left replaced.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            return Start.server().runCommand(line);
        } finally {
            System.setOut(old);
            out = buf.toString().replace("\r", "");
        }
    }

    private static IRankCapability cap() {
        return RankManager.getCapability(player);
    }

    /** The last chat line the player got, without colour codes. */
    private static String lastMessage() {
        return player.messages.get(player.messages.size() - 1).getString().replaceAll("§.", "");
    }

    /** The keycard level of the card the capability tracks, -1 when it is not in the inventory. */
    private static int trackedCardLevel() {
        int slot = RankKeycardHelper.findKeycardSlot(player.m_150109_(), cap().getKeycardUUID());
        // A negative slot means the tracked UUID is not in the inventory; otherwise the level is
        // read from the card's tag under NBT_KEYCARD_LEVEL.
        return slot < 0 ? -1 : player.m_150109_().m_8020_(slot).m_41783_().m_128451_(RankKeycardHelper.NBT_KEYCARD_LEVEL);
    }

    @Test
    void list() {
        assertEquals(1, run("rank list"));
        assertTrue(out.startsWith("[SCP] Available ranks:\n"), out);
        assertTrue(out.contains("  guard (Level 3) — Security Guard [spawn: 10%]\n"), out);
        assertTrue(out.contains("  o5 (Level 7) — O5 Council [requires 14900 XP]\n"), out);
        // Eight lines in all, the header included.
        assertEquals(8, out.split("\n").length);
    }

    @Test
    void set() {
        cap().setRankXp(0);
        assertEquals(1, run("rank set Dev researcher"));
        assertEquals("Set Dev's rank to Researcher\n", out);
        assertEquals("[SCP] Your rank has been set to: Researcher", lastMessage());
        assertEquals(RankRegistry.RESEARCHER, cap().getRank());
        assertEquals(300, cap().getRankXp());
        assertEquals(1, trackedCardLevel());

        // Each failure returns 0: an unknown rank id, an unknown player, and a source at
        // permission level 0, after which the rank is still researcher.
        assertEquals(0, run("rank set Dev janitor"));
        assertEquals("Unknown rank: janitor. Use /rank list to see available ranks.\n", out);
        assertEquals(0, run("rank set Ghost guard"));
        assertTrue(out.startsWith("No player was found"), out);
        CommandSourceStack lowPlayer = CommandSourceStack.player(player, 0);
        assertEquals(0, Start.server().m_129892_().m_230957_(lowPlayer, "rank set Dev guard"));
        assertEquals(RankRegistry.RESEARCHER, cap().getRank());

        // a demotion holds: the XP drops to the lower rank's, so the next gain does not promote back
        run("rank set Dev o5");
        run("rank set Dev researcher");
        run("rank addxp Dev 1");
        assertEquals(RankRegistry.RESEARCHER, cap().getRank());
        assertEquals(301, cap().getRankXp());

        // with a full inventory the new card is dropped at the player's feet
        for (int i = 0; i < player.m_150109_().items.size(); i++)
            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42401_, 64));
        // With every slot holding a stack of 64, the guard card cannot fit and must appear as
        // exactly one item entity within 3 blocks; the inventory is cleared afterwards.
        run("rank set Dev guard");
        assertEquals(1, level.m_6443_(ItemEntity.class, player.m_20191_().m_82400_(3),
                e -> RankKeycardHelper.isRankKeycard(e.getItem())).size());
        player.m_150109_().m_6211_();
    }

    @Test
    void get() {
        cap().setRankXp(0);
        run("rank set Dev researcher");
        run("rank addxp Dev 150");
        assertEquals(1, run("rank get Dev"));
        // Researcher starts at 300 and guard at 900, so 450 XP is 150 of 600, 25 percent, with 450
        // to go; formatting 25 with String.format follows the JVM's default decimal separator.
        assertEquals("[SCP] Dev | Rank: Researcher | XP: 450 XP (" + String.format("%.1f", 25f)
                + "% — 450 XP to next rank)\n", out);
        run("rank set Dev o5");
        run("rank get Dev");
        assertEquals("[SCP] Dev | Rank: O5 Council | XP: MAX RANK\n", out);
        assertEquals(0, run("rank get Ghost"));
    }

    @Test
    void addxpRanksUpThroughEveryThreshold() {
        cap().setRankXp(0);
        run("rank set Dev dclass");
        player.m_150109_().m_6211_();
        assertEquals(1, run("rank addxp Dev 299"));
        assertEquals("Added 299 rank XP to Dev\n", out);
        assertEquals(RankRegistry.DCLASS, cap().getRank());

        // 299 plus 701 is 1000, past both researcher's 300 and guard's 900, so this single addxp
        // promotes to guard.
        assertEquals(1, run("rank addxp Dev 701"));
        assertEquals("Added 701 rank XP to Dev\nDev ranked up to Security Guard!\n", out);
        assertEquals("[SCP] You have been promoted to: Security Guard!", lastMessage());
        assertEquals(RankRegistry.GUARD, cap().getRank());
        assertEquals(1000, cap().getRankXp());
        // the researcher card was given, then replaced in its slot by the guard's
        assertEquals(2, trackedCardLevel());
        assertEquals(1, player.m_150109_().items.stream().filter(RankKeycardHelper::isRankKeycard).count());

        // 0 fails the argument's lower bound of 1; 100001 also returns 0 and leaves XP at 1000.
        assertEquals(0, run("rank addxp Dev 0"));
        assertTrue(out.startsWith("Integer must not be less than 1, found 0"), out);
        assertEquals(0, run("rank addxp Dev 100001"));
        assertEquals(1000, cap().getRankXp());
    }

    @Test
    void resetDrawsASpawnRankByWeight() {
        Map<Rank, Integer> drawn = new HashMap<>();
        // Each of the 500 resets must leave zero XP and the drawn rank's card, and clears the
        // inventory so cards do not pile up.
        for (int i = 0; i < 500; i++) {
            assertEquals(1, run("rank reset Dev"));
            Rank rank = cap().getRank();
            drawn.merge(rank, 1, Integer::sum);
            assertEquals(0, cap().getRankXp());
            // A rank without a keycard must leave no tracked card, which trackedCardLevel reports
            // as -1.
            assertEquals(rank.hasKeycard() ? rank.getKeycardLevel() : -1, trackedCardLevel());
            player.m_150109_().m_6211_();
        }
        assertEquals("Reset Dev's rank.\n", out);
        // Exactly three distinct ranks are drawn across the 500 resets.
        assertEquals(3, drawn.size(), drawn.toString());
        assertTrue(drawn.get(RankRegistry.DCLASS) > drawn.get(RankRegistry.RESEARCHER)
                && drawn.get(RankRegistry.RESEARCHER) > drawn.get(RankRegistry.GUARD), drawn.toString());
    }
}
