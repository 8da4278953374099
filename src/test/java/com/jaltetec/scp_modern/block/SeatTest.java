/*
 * For the office chair and then the waiting bench, the test places the block near spawn and uses
 * it with an empty hand; the player's vehicle must be of the matching seat class. A second use
 * must add no seat. Sneaking for two ticks stands the player up and removes the seat. Sitting
 * again and then breaking the block must also leave the player unseated and the seat removed.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.entity.BenchEntity;
import com.jaltetec.scp_modern.block.entity.ChairEntity;
import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J12: using a chair or bench seats the player; standing up or breaking the block removes the seat. */
class SeatTest extends StartedGame {

    @Test
    void seatsComeAndGo() {
        Block[] blocks = {ModBlocks.OFFICE_CHAIR.get(), ModBlocks.WAITING_BENCH.get()};
        Class<?>[] seats = {ChairEntity.class, BenchEntity.class};
        for (int i = 0; i < 2; i++) {
            // Offsets -2 and +1 on x keep the two seat blocks 3 blocks apart.
            BlockPos pos = Start.SPAWN.m_7918_(3 * i - 2, 0, 2);
            place(blocks[i], pos);
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            use(pos);
            Entity seat = player.getVehicle();
            assertTrue(seats[i].isInstance(seat), String.valueOf(seat));
            use(pos); // already seated: no second seat
            // Exactly one entity other than the player may be found in the block's box: the seat
            // from the first use.
            assertEquals(1, level.m_45933_(player, new AABB(pos)).size());
            player.setShiftKeyDown(true);
            Start.tick(2);
            assertFalse(player.m_20159_());
            assertTrue(seat.m_213877_());
            use(pos);
            seat = player.getVehicle();
            assertTrue(seats[i].isInstance(seat));
            player.destroyBlock(pos);
            assertFalse(player.m_20159_());
            assertTrue(seat.m_213877_());
        }
    }
}
