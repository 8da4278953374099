/*
 * Tests the wrench. The cycle helper places a block at its own x offset and records a property's
 * value after each plain wrench use, and the lists are compared to show how each block's states
 * wrap. A sneaking use on the pipeline and the dynamic sign's screen buttons are then checked. The
 * second test sends SignVariantPacket directly to check clamping and wrong-block handling, and
 * uses the screen to check reach. Both tests share the player and level inherited from StartedGame
 * and the client's open screen.
 */
package com.jaltetec.scp_modern.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.BloodBlock;
import com.jaltetec.scp_modern.block.BloodUpBlock;
import com.jaltetec.scp_modern.block.BookshelfBlock;
import com.jaltetec.scp_modern.block.DuctsBlock;
import com.jaltetec.scp_modern.block.InformationScreenBlock;
import com.jaltetec.scp_modern.block.PipelineBlock;
import com.jaltetec.scp_modern.block.ShelvesBlock;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.SignVariantPacket;
import com.jaltetec.scp_modern.signals.DynamicSignBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J13: the wrench cycles block states and opens the dynamic sign's screen, whose buttons set its variant. */
class WrenchTest extends StartedGame {

    private static final Minecraft MC = Minecraft.m_91087_();

    /**
     * The helper holds the wrench and sets sneaking only for this one use, then clears it so the
     * next use is plain.
     */
    private static void wrench(BlockPos pos, boolean sneak) {
        hold(ModItems.WRENCH.get(), 1);
        player.setShiftKeyDown(sneak);
        use(pos);
        player.setShiftKeyDown(false);
    }

    /** The values the property takes over `uses` wrench uses, after the placed value. */
    private static List<Object> cycle(Block block, Property<?> property, int x, int uses) {
        // Every block sits at z = -2 with its own x, so the blocks of one test never overlap; the
        // pipeline's x of 2 is used again for the sneaking check.
        BlockPos pos = Start.SPAWN.m_7918_(x, 0, -2);
        place(block, pos);
        // The list starts with the placed value, so n uses give n + 1 entries.
        List<Object> seen = new ArrayList<>(List.of(level.m_8055_(pos).m_61143_(property)));
        for (int i = 0; i < uses; i++) {
            wrench(pos, false);
            seen.add(level.m_8055_(pos).m_61143_(property));
        }
        return seen;
    }

    @Test
    void wrenchCyclesStatesAndSetsTheSignFromItsScreen() {
        // Four uses on the four DUCTS values wrap back to the start: 0, 1, 2, 3, then 0.
        assertEquals(List.of(0, 1, 2, 3, 0), cycle(ModBlocks.DUCTS.get(), DuctsBlock.VARIANT, -4, 4));
        assertEquals(List.of(0, 1, 2, 0), cycle(ModBlocks.SHELVES.get(), ShelvesBlock.VARIANT, -3, 3));
        assertEquals(List.of(0, 1, 2, 0), cycle(ModBlocks.BOOKSHELF.get(), BookshelfBlock.VARIANT, -2, 3));
        assertEquals(List.of(0, 1, 2, 0), cycle(ModBlocks.INFORMATION_SCREEN.get(), InformationScreenBlock.VARIANT, -1, 3));
        assertEquals(List.of(0, 1, 0), cycle(ModBlocks.BLOOD.get(), BloodBlock.VARIANT, 0, 2));
        assertEquals(List.of(0, 1, 0), cycle(ModBlocks.BLOOD_UP.get(), BloodUpBlock.VARIANT, 1, 2));
        // Five uses show the wing state wrapping and going on (3, 0, 1), which leaves WING_STATE
        // at 1 before the sneaking use.
        assertEquals(List.of(0, 1, 2, 3, 0, 1), cycle(ModBlocks.PIPELINE.get(), PipelineBlock.WING_STATE, 2, 5));
        BlockPos pipe = Start.SPAWN.m_7918_(2, 0, -2);
        wrench(pipe, true); // sneaking: vertical, wings reset
        // Sneaking turns VERTICAL on and sets WING_STATE back to 0 from the 1 left by the cycle
        // above.
        assertEquals(true, level.m_8055_(pipe).m_61143_(PipelineBlock.VERTICAL));
        assertEquals(0, level.m_8055_(pipe).m_61143_(PipelineBlock.WING_STATE));

        // x = 3 is past the last cycled block at x = 2.
        BlockPos sign = Start.SPAWN.m_7918_(3, 0, -2);
        place(ModBlocks.DYNAMIC_SIGN.get(), sign);
        wrench(sign, false);
        assertInstanceOf(DynamicSignScreen.class, MC.f_91080_);
        // Going by the assertions, SCP-173 sets variant 3 and SCP-999 sets variant 1, and pressing
        // a button closes the screen.
        MC.f_91080_.findButton("SCP-173").onPress();
        assertNull(MC.f_91080_);
        assertEquals(3, level.m_8055_(sign).m_61143_(DynamicSignBlock.VARIANT));
        wrench(sign, false);
        MC.f_91080_.findButton("SCP-999").onPress();
        assertEquals(1, level.m_8055_(sign).m_61143_(DynamicSignBlock.VARIANT));
    }

    @Test
    void signVariantKeepsToRangeAndReach() {
        BlockPos sign = Start.SPAWN.m_7918_(-3, 0, 3);
        place(ModBlocks.DYNAMIC_SIGN.get(), sign);
        // Out-of-range variants are clamped, not refused: 9 becomes 3 and -1 becomes 0.
        ModMessages.INSTANCE.sendToServer(new SignVariantPacket(sign, 9));
        assertEquals(3, level.m_8055_(sign).m_61143_(DynamicSignBlock.VARIANT));
        ModMessages.INSTANCE.sendToServer(new SignVariantPacket(sign, -1));
        assertEquals(0, level.m_8055_(sign).m_61143_(DynamicSignBlock.VARIANT));

        // a button pressed from more than 8 blocks away changes nothing
        wrench(sign, false);
        // The player moves 9.5 blocks away only after the screen is open, so the press is sent
        // from beyond reach and the variant stays at the 0 left by the clamp above.
        player.m_6034_(sign.m_123341_() + 9.5, sign.m_123342_(), sign.m_123343_() + 0.5);
        MC.f_91080_.findButton("SCP-1023").onPress();
        // The player goes back to spawn so that later tests start from the same place.
        player.m_6034_(Start.SPAWN.m_123341_() + 0.5, Start.SPAWN.m_123342_(), Start.SPAWN.m_123343_() + 0.5);
        assertEquals(0, level.m_8055_(sign).m_61143_(DynamicSignBlock.VARIANT));

        // a packet for a block that is no sign is dropped
        BlockPos duct = Start.SPAWN.m_7918_(-2, 0, 3);
        // DUCTS has its own VARIANT starting at 0, so if the packet were applied the value 2 would
        // show.
        place(ModBlocks.DUCTS.get(), duct);
        ModMessages.INSTANCE.sendToServer(new SignVariantPacket(duct, 2));
        assertEquals(0, level.m_8055_(duct).m_61143_(DuctsBlock.VARIANT));
    }
}
