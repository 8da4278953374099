/*
 * Drives six door blocks through placement, power, closing and breaking, using the world, player
 * and helpers shared from StartedGame. For each door the test counts the parts built around its
 * master, powers the farthest part through a keycard reader on a wall behind it, and checks that
 * every part and the master's block entity read open and then closed after 160 ticks. It then
 * breaks that part and counts the door items dropped nearby. A second test places four hermetic
 * doors side by side and checks that breaking a part removes only its own door.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J3: every door builds all its parts, opens and closes them on power at any part, and breaks as a whole. */
class DoorTest extends StartedGame {

    @Test
    void doorsOpenOnPowerAndBreakWhole() throws Exception {
        Block[] doors = {ModBlocks.HEAVY_CONTAINMENT_DOOR.get(), ModBlocks.HIGH_CONTAINMENT_DOOR.get(),
                ModBlocks.GATE_A.get(), ModBlocks.HERMETIC_DOOR.get(), ModBlocks.DOOR_EXPRESO.get(),
                ModBlocks.DOOR_EXPRESO_UNI.get()};
        // cells gives, index for index with doors, the part count each door must build; for
        // example, index 3, the hermetic door, expects 9.
        int[] cells = {2, 2, 2, 9, 28, 9};
        for (int d = 0; d < doors.length; d++) {
            Block door = doors[d];
            // Masters stand 10 blocks apart along x, so one door's scan window, x -4 to 4, ends
            // before the next door's window begins at +6.
            BlockPos master = new BlockPos(d * 10, 64, 20);
            place(door, master);
            List<BlockPos> parts = new ArrayList<>();
            // The scan runs y outermost and x innermost in the master's z plane, so the last part
            // collected is the highest row's rightmost one, the farthest part used below.
            for (int y = 0; y < 5; y++)
                for (int x = -4; x <= 4; x++)
                    if (level.m_8055_(master.m_7918_(x, y, 0)).m_60713_(door)) parts.add(master.m_7918_(x, y, 0));
            assertEquals(cells[d], parts.size(), door.toString());
            // a card reader on a wall behind the farthest part powers it
            BlockPos last = parts.get(parts.size() - 1), wall = last.m_121945_(Direction.NORTH);
            level.m_46597_(wall, Blocks.f_50075_.m_49966_());
            player.m_146922_(0.0F);
            hold(ModBlocks.READER_05.get(), 1);
            // Both uses aim at the block north of the wall, first with READER_05 in hand, then
            // with KEYCARD_05.
            use(wall.m_121945_(Direction.NORTH));
            hold(ModItems.KEYCARD_05.get(), 1);
            use(wall.m_121945_(Direction.NORTH));
            // isOpen is looked up by reflection on the runtime class, so one check serves every
            // door's block entity; getMethod finds public methods only.
            BlockEntity be = level.m_7702_(master);
            for (BlockPos p : parts) {
                BlockState s = level.m_8055_(p);
                assertTrue(open(s), door + " " + p);
                assertTrue(door.m_5940_(s, level, p, CollisionContext.m_82749_()).m_83281_(), door + " " + p);
            }
            assertTrue((Boolean) be.getClass().getMethod("isOpen").invoke(be), door.toString());
            // The doors must have shut again 160 ticks after the keycard use.
            Start.tick(160);
            for (BlockPos p : parts) assertEquals(false, open(level.m_8055_(p)), door + " " + p);
            assertEquals(false, be.getClass().getMethod("isOpen").invoke(be), door.toString());
            // breaking one part in survival removes the whole door and gives the door back once (multiblocks)
            hold(Items.f_42385_, 1);
            player.destroyBlock(last);
            for (BlockPos p : parts) assertTrue(level.m_8055_(p).m_60795_(), door + " " + p);
            // dropped sums the door items in the box around master; doors with more than 2 parts
            // expect exactly one, and two-part doors expect none because the broken part lies in
            // their top row.
            int dropped = 0;
            for (ItemEntity item : level.m_6443_(ItemEntity.class, new AABB(master).m_82400_(8), e -> true))
                if (item.getItem().m_150930_(door.m_5456_())) dropped += item.getItem().getCount();
            // two-tall doors drop only when their lower half is broken
            assertEquals(cells[d] > 2 ? 1 : 0, dropped, door.toString());
        }
    }

    @Test
    void breakingAPartTakesDownOnlyItsOwnDoor() {
        Block door = ModBlocks.HERMETIC_DOOR.get();
        BlockPos[] masters = new BlockPos[4];
        // Masters at x 100, 103, 106 and 109 put the part at offset -1 of door 1 beside door 0,
        // and the part at +1 of door 2 beside door 3.
        for (int i = 0; i < 4; i++) place(door, masters[i] = new BlockPos(100 + 3 * i, 64, 20));
        // the second door's part beside the first, and the third door's part beside the fourth
        player.setGameMode(1);
        player.destroyBlock(masters[1].m_7918_(-1, 1, 0));
        player.destroyBlock(masters[2].m_7918_(1, 1, 0));
        player.setGameMode(0);
        // Only doors 0 and 3 may still stand at their masters.
        for (int i = 0; i < 4; i++) assertEquals(i == 0 || i == 3, level.m_8055_(masters[i]).m_60713_(door), "door " + i);
        assertEquals(0, level.m_6443_(ItemEntity.class, new AABB(masters[1]).m_82400_(8), e -> true).size());
    }

    /**
     * Returns the value of the first of the four OPEN properties that the state carries, checked
     * in array order; a state with none of them fails with an AssertionError naming it.
     */
    private static boolean open(BlockState state) {
        for (BooleanProperty open : new BooleanProperty[] {HeavyContainmentDoorBlock.OPEN, HermeticDoorBlock.OPEN,
                DoorExpresoBlock.OPEN, DoorExpresoUniBlock.OPEN})
            if (state.m_61138_(open)) return state.m_61143_(open);
        throw new AssertionError(state);
    }
}
