/*
 * Places six readers, one per access level, each on the south face of its own stone wall, and uses
 * each of the six keycards on each reader. Reader r opens for card c when c >= r, and the omni
 * reader at index 5 opens only for the omni card. An opened reader must stay powered for 159 ticks
 * and switch off, along with the wall's strong signal, on the 160th. The second test breaks and
 * places a reader again during a pulse and checks that the new block ends unpowered.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J2: a card of the reader's level or higher powers it for 160 ticks; a lower card is denied. */
class CardReaderTest extends StartedGame {

    @Test
    void cardsOfEnoughLevelPowerTheReader() {
        Block[] readers = {ModBlocks.READER_01.get(), ModBlocks.READER_02.get(), ModBlocks.READER_03.get(),
                ModBlocks.READER_04.get(), ModBlocks.READER_05.get(), ModBlocks.READER_OMNI.get()};
        Item[] cards = {ModItems.KEYCARD_01.get(), ModItems.KEYCARD_02.get(), ModItems.KEYCARD_03.get(),
                ModItems.KEYCARD_04.get(), ModItems.KEYCARD_05.get(), ModItems.KEYCARD_OMNI.get()};
        for (int r = 0; r < readers.length; r++) {
            // Each reader gets its own wall at x = 3r, and the reader sits one block south of it.
            BlockPos wall = new BlockPos(r * 3, 64, 0), reader = wall.m_121945_(Direction.SOUTH);
            level.m_46597_(wall, Blocks.f_50075_.m_49966_());
            place(readers[r], reader);
            for (int c = 0; c < cards.length; c++) {
                hold(cards[c], 1);
                use(reader);
                // Worked cases: reader 2 denies card 1 and opens for card 4; the omni reader,
                // index 5, opens only for card 5.
                boolean open = r == 5 ? c == 5 : c >= r;
                assertEquals(open, level.m_8055_(reader).m_61143_(CardReaderBlock.POWERED), r + "/" + c);
                // the wall is strongly powered: the block behind it sees the signal
                assertEquals(open, level.m_276867_(wall.m_121945_(Direction.NORTH)), r + "/" + c);
                // An opened reader is run to the end of its pulse before the next card, so each
                // use starts on an unpowered reader.
                if (open) {
                    Start.tick(159);
                    assertTrue(level.m_8055_(reader).m_61143_(CardReaderBlock.POWERED));
                    Start.tick(1);
                    assertFalse(level.m_8055_(reader).m_61143_(CardReaderBlock.POWERED));
                    assertFalse(level.m_276867_(wall.m_121945_(Direction.NORTH)));
                }
            }
        }
    }

    @Test
    void aReaderPlacedAgainDuringAPulseIsNotLeftPowered() {
        BlockPos wall = new BlockPos(0, 64, 10), reader = wall.m_121945_(Direction.SOUTH);
        level.m_46597_(wall, Blocks.f_50075_.m_49966_());
        place(ModBlocks.READER_01.get(), reader);
        hold(ModItems.KEYCARD_01.get(), 1);
        use(reader);
        // The first reader was opened just before being broken; its replacement never sees a card,
        // so after the whole 160-tick span it must read unpowered.
        player.destroyBlock(reader);
        place(ModBlocks.READER_01.get(), reader);
        Start.tick(160);
        assertFalse(level.m_8055_(reader).m_61143_(CardReaderBlock.POWERED));
    }
}
