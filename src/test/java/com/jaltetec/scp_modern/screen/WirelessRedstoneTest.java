package com.jaltetec.scp_modern.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.ChannelUpdatePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J5: channels set from the transmitter's and receiver's screens link them wirelessly. */
class WirelessRedstoneTest extends StartedGame {

    private static final Minecraft MC = Minecraft.m_91087_();

    /** The player opens the block's screen with an empty hand, types the channel and presses LINK. */
    private static void link(BlockPos pos, Class<? extends Screen> screen, String channel) {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(pos);
        assertInstanceOf(screen, MC.f_91080_);
        type(channel);
        MC.f_91080_.findButton("LINK").onPress();
        assertNull(MC.f_91080_);
    }

    /** Clears the focused field with backspaces and types the text. */
    private static void type(String text) {
        for (int i = 0; i < 10; i++) MC.pressKey(259);
        MC.typeText(text);
    }

    /** Whether the block above the receiver at pos gets a redstone signal. */
    private static boolean lit(Level in, BlockPos receiver) {
        return in.m_276867_(receiver.m_7494_());
    }

    private static boolean lit(BlockPos receiver) {
        return lit(level, receiver);
    }

    /** The player moves next to pos in the given level; the client follows on the next tick. */
    private static void goTo(ServerLevel to, BlockPos pos) {
        player.m_8999_(to, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 2.5, 0.0F, 0.0F);
        Start.tick(1);
    }

    @Test
    void poweredTransmitterPowersReceiversOnItsChannel() {
        BlockPos tx = Start.SPAWN.m_7918_(2, 0, 0), button = tx.m_7918_(1, 0, 0);
        BlockPos rx1 = Start.SPAWN.m_7918_(0, 0, -3), rx2 = Start.SPAWN.m_7918_(0, 0, 3), other = Start.SPAWN.m_7918_(-3, 0, 0);
        place(ModBlocks.REDSTONE_TRANSMITTER.get(), tx);
        place(ModBlocks.SCP_BUTTON.get(), button);
        for (BlockPos rx : new BlockPos[] {rx1, rx2, other}) place(ModBlocks.REDSTONE_RECEIVER.get(), rx);
        link(tx, RedstoneTransmitterScreen.class, "gate");
        link(rx1, RedstoneReceiverScreen.class, "gate");
        link(rx2, RedstoneReceiverScreen.class, "gate");
        link(other, RedstoneReceiverScreen.class, "lab");

        assertFalse(lit(rx1));
        use(button); // toggle on
        Start.tick(1);
        assertTrue(lit(rx1));
        assertTrue(lit(rx2));
        assertFalse(lit(other));

        use(button); // toggle off
        Start.tick(1);
        assertFalse(lit(rx1));
        use(button);
        Start.tick(1);
        assertTrue(lit(rx1));

        link(tx, RedstoneTransmitterScreen.class, "lab"); // relinked: gate is gone, lab is on
        Start.tick(1);
        assertFalse(lit(rx1));
        assertTrue(lit(other));

        player.destroyBlock(tx);
        Start.tick(1);
        assertFalse(lit(other));
    }

    @Test
    void linksKeepToReachNameRangeAndDimension() {
        BlockPos tx = new BlockPos(40, 64, 40), rx = tx.m_7918_(0, 0, 3), far = tx.m_7918_(251, 0, 0);
        goTo(level, tx);
        place(ModBlocks.REDSTONE_TRANSMITTER.get(), tx);
        place(ModBlocks.SCP_BUTTON.get(), tx.m_7918_(1, 0, 0));
        place(ModBlocks.REDSTONE_RECEIVER.get(), rx);
        link(tx, RedstoneTransmitterScreen.class, "core");
        use(tx.m_7918_(1, 0, 0));

        // a blank channel is refused on the screen, which stays open
        use(tx);
        type("   ");
        MC.pressKey(257);
        assertInstanceOf(RedstoneTransmitterScreen.class, MC.f_91080_);
        MC.pressKey(256);
        assertNull(MC.f_91080_);

        // the server ignores a link sent from beyond reach, and a name over 20 characters
        use(rx);
        type("core");
        player.m_8999_(level, rx.m_123341_() + 9.5, 64, rx.m_123343_() + 0.5, 0, 0);
        MC.f_91080_.findButton("LINK").onPress();
        Start.tick(1);
        assertFalse(lit(rx));
        goTo(level, rx);
        link(rx, RedstoneReceiverScreen.class, "core");
        Start.tick(1);
        assertTrue(lit(rx));
        ModMessages.INSTANCE.sendToServer(new ChannelUpdatePacket(rx, "c".repeat(21), false));
        Start.tick(1);
        assertTrue(lit(rx));
        ModMessages.INSTANCE.sendToServer(new ChannelUpdatePacket(rx, "c".repeat(20), false));
        Start.tick(1);
        assertFalse(lit(rx)); // unlinked from core

        // beyond 250 blocks, or in another dimension, the same channel stays off
        goTo(level, far);
        place(ModBlocks.REDSTONE_RECEIVER.get(), far);
        link(far, RedstoneReceiverScreen.class, "core");
        ServerLevel nether = Start.server().m_129880_(Level.f_46429_);
        goTo(nether, tx);
        place(ModBlocks.REDSTONE_RECEIVER.get(), rx);
        link(rx, RedstoneReceiverScreen.class, "core");
        Start.tick(1);
        assertFalse(lit(level, far));
        assertFalse(lit(nether, rx));
        goTo(level, Start.SPAWN);
    }
}
