/*
 * Spawns SCP-173, SCP-106 and a scientist from eggs on a row of floor blocks. A plain sword leaves
 * the two SCPs at full health. SCP-1023-ARC then kills all three, taking one damage per hit, and
 * the bodies are removed within 20 ticks.
 */
package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J19: SCP-1023-ARC kills SCP-173 and SCP-106, which no other weapon hurts, and any other mob; 1 durability a hit. */
class Scp1023ArcTest extends StartedGame {

    /**
     * Uses the egg on the floor block at column x and returns the first entity of the type in a
     * box from x to x+1 and z 10 to 12, so the spawns at 5, 8 and 11 do not overlap; get(0) throws
     * if nothing spawned.
     */
    private static LivingEntity spawn(Item egg, int x, Class<? extends LivingEntity> type) {
        hold(egg, 1);
        use(new BlockPos(x, 63, 10));
        return level.m_45976_(type, new AABB(x, 60, 10, x + 1, 70, 12)).get(0);
    }

    @Test
    void killsScpsOutrightAndOtherMobs() {
        for (int x = 4; x <= 12; x++) level.m_46597_(new BlockPos(x, 63, 10), Blocks.f_50493_.m_49966_());
        List<LivingEntity> targets = List.of(spawn(ModItems.SCP_173_EGG.get(), 5, Scp173Entity.class),
                spawn(ModItems.SCP_106_EGG.get(), 8, Scp106Entity.class),
                spawn(ModItems.SCIENTIST_EGG.get(), 11, ScientistAEntity.class));
        hold(Items.f_42383_, 1);
        // subList(0, 2) takes only SCP-173 and SCP-106; the scientist is never struck with the
        // sword.
        for (LivingEntity target : targets.subList(0, 2)) {
            player.m_5706_(target);
            assertEquals(target.getMaxHealth(), target.getHealth(), "a plain sword does nothing to " + target);
        }
        ItemStack arc = hold(ModItems.SCP_1023_ARC.get(), 1);
        for (LivingEntity target : targets) {
            player.m_5706_(target);
            assertFalse(target.m_6084_(), target.toString());
        }
        // Three hits, one per target at one durability each, give a damage value of 3.
        assertEquals(3, arc.getDamageValue());
        Start.tick(20);
        assertTrue(targets.stream().allMatch(LivingEntity::m_213877_), "the dead are gone");
    }
}
