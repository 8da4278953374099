/*
 * Places a containment capsule and counts its cells in the 5 by 5 by 5 box around and above the
 * master position, expecting 36. It then puts a toggle button on a wall by a top cell. Each press
 * that turns power on must set ACTIVE to the new state and, 50 ticks later, OPEN as well. The
 * first edge opens the capsule and the second closes it, while pressing to cut power changes
 * nothing. The second test breaks one cell next to another capsule and checks that only its own
 * capsule goes, with no drops from either break.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J6: placing builds the 36 cells; each rising power edge on a cell opens, then closes, the capsule after 50 ticks. */
class ContainmentCapsuleTest extends StartedGame {

    @Test
    void powerEdgesOpenAndClose() {
        BlockPos master = new BlockPos(0, 64, 0);
        place(ModBlocks.CONTAINMENT_CAPSULE.get(), master);
        int cells = 0;
        // The box spans x and z from -2 to 2 and y from 0 to 4 around the master: 125 positions,
        // of which exactly 36 must be capsule cells.
        for (int x = -2; x <= 2; x++)
            for (int y = 0; y < 5; y++)
                for (int z = -2; z <= 2; z++)
                    if (level.m_8055_(master.m_7918_(x, y, z)).m_60713_(ModBlocks.CONTAINMENT_CAPSULE.get())) cells++;
        assertEquals(36, cells);
        // a toggle button on a wall behind the top north-west cell
        BlockPos wall = master.m_7918_(-1, 3, -2), button = wall.m_121945_(Direction.NORTH);
        level.m_46597_(wall, Blocks.f_50075_.m_49966_());
        player.m_146922_(0.0F);
        hold(ModBlocks.SCP_BUTTON.get(), 1);
        // Using the button item on the button's own position places it; the hand is then emptied
        // so later uses press it.
        use(button);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Pass one: ACTIVE is true at once, OPEN is still false after 49 ticks and true at 50.
        // Pass two mirrors this: ACTIVE is false, OPEN is still true after 49 ticks and false at
        // 50.
        boolean[] expected = {true, false};
        for (boolean open : expected) {
            use(button);
            assertEquals(open, state(master, ContainmentCapsuleBlock.ACTIVE));
            Start.tick(49);
            assertEquals(!open, state(master, ContainmentCapsuleBlock.OPEN));
            Start.tick(1);
            assertEquals(open, state(master, ContainmentCapsuleBlock.OPEN));
            use(button); // power off: no edge, nothing changes
            Start.tick(60);
            assertEquals(open, state(master, ContainmentCapsuleBlock.OPEN));
        }
    }

    @Test
    void breakingACellTakesDownOnlyItsOwnCapsule() {
        Block capsule = ModBlocks.CONTAINMENT_CAPSULE.get();
        BlockPos a = new BlockPos(20, 64, 0), b = new BlockPos(23, 63, 0);
        place(capsule, a);
        place(capsule, b);
        hold(Items.f_42385_, 1);
        // The broken position is one of a's cells one block along x from its master; a's master
        // must go with it while b's stays.
        player.destroyBlock(a.m_7918_(1, 0, 0));
        assertTrue(level.m_8055_(a).m_60795_());
        assertTrue(level.m_8055_(b).m_60713_(capsule));
        // only a diamond or netherite pickaxe harvests it, and in creative nothing drops
        assertEquals(0, drops(b));
        player.setGameMode(1);
        // Another of b's cells, broken in creative, must clear b's master and drop nothing;
        // survival is restored for later tests.
        player.destroyBlock(b.m_7918_(1, 2, 1));
        player.setGameMode(0);
        assertTrue(level.m_8055_(b).m_60795_());
        assertEquals(0, drops(b));
    }

    /** Counts and removes the capsule items lying around pos. */
    private static int drops(BlockPos pos) {
        int n = 0;
        // Each item entity near pos adds its whole stack size and is then removed.
        for (ItemEntity item : level.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(6), e -> true)) {
            n += item.getItem().getCount();
            item.m_146870_();
        }
        return n;
    }

    private static boolean state(BlockPos pos, net.minecraft.world.level.block.state.properties.BooleanProperty p) {
        return level.m_8055_(pos).m_61143_(p);
    }
}
