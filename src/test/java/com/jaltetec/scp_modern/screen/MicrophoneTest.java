/*
 * Places a microphone near spawn with a second server player present, then drives its screen by
 * clicks, typed text and Enter. An empty SEND must keep the screen open. A red, bold message must
 * close it and reach both players. Enter within the cooldown must send nothing. After a 3-second
 * sleep, a second message must go through.
 */
package com.jaltetec.scp_modern.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J9: the microphone's SEND or Enter puts an INTERCOM line in every player's chat, once per 3 s per sender. */
class MicrophoneTest extends StartedGame {

    private static final Minecraft MC = Minecraft.m_91087_();

    /**
     * The main hand is emptied before use, and the assert fails unless MicrophoneScreen is the
     * open screen.
     */
    private static void open(BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(pos);
        assertInstanceOf(MicrophoneScreen.class, MC.f_91080_);
    }

    /** A click at (dx, dy) inside the 240x215 panel, which the screen centres. */
    private static void click(int dx, int dy) {
        // Screen width minus 240, halved, is the panel's left edge; with a width of 480, dx 200
        // lands at x 120 + 200 = 320.
        MC.click((MC.f_91080_.f_96543_ - 240) / 2 + dx, (MC.f_91080_.f_96544_ - 215) / 2 + dy);
    }

    private static String last(List<Component> chat) {
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void sendReachesEveryPlayerWithCooldown() throws InterruptedException {
        ServerPlayer other = new ServerPlayer(Start.server(), level, "Other");
        Start.server().m_6846_().addPlayer(other);
        BlockPos pos = Start.SPAWN.m_7918_(0, 0, -2);
        place(ModBlocks.MICROPHONE.get(), pos);

        int before = player.messages.size();
        open(pos);
        click(200, 130); // SEND with an empty field: nothing is sent
        assertInstanceOf(MicrophoneScreen.class, MC.f_91080_);
        click(12, 126);  // red
        click(12, 160);  // bold
        MC.typeText("Evacuate");
        click(200, 130); // SEND
        assertNull(MC.f_91080_);
        assertEquals(before + 1, player.messages.size());
        assertEquals(1, other.messages.size());
        for (ServerPlayer p : List.of(player, other)) {
            assertTrue(last(p.messages).contains("INTERCOM"), last(p.messages));
            // The formatting codes before Evacuate must reflect the red and bold choices clicked
            // above.
            assertTrue(last(p.messages).contains("Emisor: \u00a7eDev\n \u00a7f\u00a7c\u00a7lEvacuate\n"), last(p.messages));
        }

        open(pos);
        MC.typeText("again");
        MC.pressKey(257); // Enter, within the cooldown
        assertNull(MC.f_91080_);
        // The screen closes, but the other player's count stays at 1 because the cooldown blocks
        // the send.
        assertEquals(1, other.messages.size());

        // A real 3-second sleep, not ticks, passes the cooldown before the third send.
        Thread.sleep(3000);
        open(pos);
        MC.typeText("again");
        MC.pressKey(257);
        assertEquals(2, other.messages.size());
        assertTrue(last(other.messages).endsWith("\u00a7fagain\n\u00a78\u00a7m                                        \u00a7r"));
        // other is removed so the server's player list is left as it was.
        Start.server().m_6846_().removePlayer(other);
    }
}
