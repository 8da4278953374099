/*
 * Runs the client blink cycle tick by tick and checks the server's view through
 * BlinkSyncPacket.isPlayerBlinking. The first test lays a floor and spawns SCP-173 in front of a
 * survival player. It asserts that SCP-173 stays put while the eyes are open and that the first
 * blink comes 200 to 499 ticks after enabling. It then requires SCP-173 to end within 3 blocks of
 * the player. The second test checks that the B key turns blinking off mid-blink in creative and
 * changes nothing in survival.
 */
package com.jaltetec.scp_modern.blink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.entity.Scp173Entity;
import com.jaltetec.scp_modern.init.ModEntities;
import com.jaltetec.scp_modern.network.BlinkSyncPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J20: the client's blink reaches the server, SCP-173 moves only while the player blinks; the B key in creative. */
class BlinkTest extends StartedGame {

    private static boolean serverSeesBlink() {
        return BlinkSyncPacket.isPlayerBlinking(player.m_20148_());
    }

    @Test
    void blinkReachesServerAndFreesScp173() {
        // Lays a 9 by 13 floor at y 63, covering x 4 to 12 and z 4 to 16, under the spot where
        // SCP-173 is placed at (8.5, 64, 14.5).
        for (int x = 4; x <= 12; x++)
            for (int z = 4; z <= 16; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50075_.m_49966_(), 3);
        player.setGameMode(0);                        // survival: SCP-173 hunts the player
        player.m_146922_(0.0F);                       // facing south, toward SCP-173
        Scp173Entity scp = ModEntities.SCP_173.get().m_20615_(level);
        scp.m_6034_(8.5, 64, 14.5);
        level.m_7967_(scp);
        // The blink state is static: restart the wait as the B key does.
        BlinkController.setEnabled(false);
        BlinkController.setEnabled(true);
        Vec3 start = scp.m_20182_();
        int waited = 0;
        // Every tick before the first blink, the server must not report blinking and SCP-173 must
        // be within 1e-6 of where it started. waited counts these ticks, and the wait fails once
        // it reaches 500.
        while (!BlinkController.isBlinking()) {
            assertFalse(serverSeesBlink());
            assertTrue(scp.m_20182_().m_82554_(start) < 1e-6, "SCP-173 moved while watched");
            Start.tick(1);
            assertTrue(++waited < 500);
        }
        // The first blink may not come sooner than 200 ticks after enabling; the loop above
        // already capped it below 500.
        assertTrue(waited >= 200, "blink after " + waited);
        assertTrue(serverSeesBlink());
        while (BlinkController.isBlinking()) Start.tick(1);
        assertFalse(serverSeesBlink());
        // Passes only if SCP-173 covered the gap to the player during the blink.
        assertTrue(scp.m_20270_(player) < 3.0, "SCP-173 stayed at " + scp.m_20182_());
        scp.m_146870_();
    }

    @Test
    void bKeyTogglesBlinkingOnlyInCreative() {
        Minecraft mc = Minecraft.m_91087_();
        List<Component> shown = Start.localPlayer().overlayMessages;
        player.setGameMode(1);
        BlinkController.setEnabled(false);
        BlinkController.setEnabled(true);
        // Waits up to 500 ticks for a blink so that the key press below lands mid-blink; the
        // assertion after it fails if none came.
        for (int i = 0; i < 500 && !BlinkController.isBlinking(); i++) Start.tick(1);
        assertTrue(serverSeesBlink());
        mc.pressKey(BlinkKeybinds.TOGGLE_BLINK);
        Start.tick(1);
        assertFalse(BlinkController.isEnabled());
        assertFalse(serverSeesBlink(), "disabling mid-blink must open the eyes on the server too");
        // 500 ticks is well past the 200 ticks or more the first blink needed, so a controller
        // that still cycled after being disabled would blink here.
        Start.tick(500);
        assertFalse(BlinkController.isBlinking());
        // The overlay message count is taken so that a press in survival can be shown to add none.
        int before = shown.size();
        player.setGameMode(0);
        mc.pressKey(BlinkKeybinds.TOGGLE_BLINK);
        Start.tick(1);
        assertTrue(BlinkController.isEnabled());     // survival always blinks
        assertEquals(before, shown.size());          // and the B key does nothing there
    }
}
