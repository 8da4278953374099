/*
 * Checks a spawned scientist on a 57 by 57 floor. It must move off its spawn point within 1200
 * ticks. SCP-173 is then spawned 3 blocks south of it, with the creative player watching from 3
 * blocks north, and must take the scientist as target within 200 ticks. Forty ticks later the
 * scientist must be more than 6 blocks from it. Blinking is switched off for the run and switched
 * on again at its end.
 */
package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.blink.BlinkController;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J18: the scientist strolls about and flees a monster; a joining monster takes the scientist as target. */
class ScientistTest extends StartedGame {

    @Test
    void strollsFleesMonstersAndIsTheirTarget() {
        player.setGameMode(1); // neither SCP-173's target nor to be fled
        BlinkController.setEnabled(false); // as B does in creative: a blink would unfreeze SCP-173
        // The floor covers x and z from 0 to 56 at y 63, the same area the entity searches look
        // in.
        for (int x = 0; x <= 56; x++) for (int z = 0; z <= 56; z++)
            level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_());
        hold(ModItems.SCIENTIST_EGG.get(), 1);
        use(new BlockPos(28, 63, 28));
        ScientistAEntity scientist = level.m_45976_(ScientistAEntity.class, new AABB(0, 60, 0, 56, 70, 56)).get(0);
        Vec3 start = scientist.m_20182_();
        // Ticks one at a time until the scientist leaves its spawn position, giving up after 1200
        // ticks.
        for (int i = 0; i < 1200 && scientist.m_20182_().equals(start); i++) Start.tick(1);
        assertNotEquals(start, scientist.m_20182_(), "strolled");
        Start.tick(60);

        BlockPos at = scientist.m_20183_();
        player.m_7678_(at.m_123341_() + 0.5, 64, at.m_123343_() - 3, 0.0F, 0.0F); // watches SCP-173: frozen
        hold(ModItems.SCP_173_EGG.get(), 1);
        use(new BlockPos(at.m_123341_(), 63, at.m_123343_() + 3));
        Scp173Entity scp = level.m_45976_(Scp173Entity.class, new AABB(0, 60, 0, 56, 70, 56)).get(0);
        for (int i = 0; i < 200 && scp.m_5448_() == null; i++) Start.tick(1);
        assertSame(scientist, scp.m_5448_(), "the monster targets the scientist");
        Start.tick(40);
        assertTrue(scientist.m_20270_(scp) > 6.0, "fled " + scientist);
        BlinkController.setEnabled(true);
    }
}
