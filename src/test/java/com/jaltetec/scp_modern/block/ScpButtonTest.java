/*
 * Checks both modes of the SCP button on a wall block at the origin. In the default toggle mode
 * each press flips POWERED and the block behind the wall follows it, holding through 200 ticks. A
 * sneaking wrench use sets BUTTON_MODE and clears the power, after which a press powers for
 * exactly 160 ticks.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J4: the button toggles or, after a sneaking wrench use, powers for 160 ticks; the wall carries its signal. */
class ScpButtonTest extends StartedGame {

    @Test
    void toggleThenMomentaryAfterWrench() {
        // The button sits on the wall's south side, and the signal is read from the block on its
        // north side.
        BlockPos wall = new BlockPos(0, 64, 0), button = wall.m_121945_(Direction.SOUTH), behind = wall.m_121945_(Direction.NORTH);
        level.m_46597_(wall, Blocks.f_50075_.m_49966_());
        place(ModBlocks.SCP_BUTTON.get(), button);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(button);
        assertEquals(true, powered(button));
        assertEquals(true, level.m_276867_(behind));
        Start.tick(200);
        assertEquals(true, powered(button));
        use(button);
        assertEquals(false, powered(button));
        assertEquals(false, level.m_276867_(behind));
        // This press powers the button again, so the wrench use that follows has power to clear.
        use(button);
        // the wrench, used sneaking, switches to momentary mode and clears the power
        hold(ModItems.WRENCH.get(), 1);
        player.setShiftKeyDown(true);
        use(button);
        player.setShiftKeyDown(false);
        assertEquals(true, level.m_8055_(button).m_61143_(ScpButtonBlock.BUTTON_MODE));
        assertEquals(false, powered(button));
        use(button);
        assertEquals(true, powered(button));
        use(button); // a press while lit neither unlights nor restarts it
        // Ticking 159 and then 1 pins the timeout to the 160th tick after the first momentary
        // press, not after the ignored second one.
        Start.tick(159);
        assertEquals(true, level.m_276867_(behind));
        Start.tick(1);
        assertEquals(false, powered(button));
        assertEquals(false, level.m_276867_(behind));
    }

    private static boolean powered(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(ScpButtonBlock.POWERED);
    }
}
