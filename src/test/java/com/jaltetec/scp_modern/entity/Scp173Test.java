package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.blink.BlinkController;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J15: SCP-173 stays frozen while the player sees it; unseen it closes in and kills within reach. */
class Scp173Test extends StartedGame {

    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1, boolean solid) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            level.m_46597_(new BlockPos(x, y, z), (solid ? Blocks.f_50075_ : Blocks.f_50016_).m_49966_());
    }

    @Test
    void frozenWhileWatchedElseClosesInAndKills() {
        // the blink (J20) would let it move: switched off in creative, it restarts its wait in survival
        player.setGameMode(1);
        BlinkController.setEnabled(false);
        player.setGameMode(0);
        fill(0, 63, 0, 16, 63, 24, true);
        player.m_146922_(0.0F); // the player at (8.5, 64, 8.5) looks south, toward +z
        ItemStack egg = hold(ModItems.SCP_173_EGG.get(), 1);
        use(new BlockPos(8, 63, 16));
        assertTrue(egg.m_41619_(), "used up in survival");
        Scp173Entity scp = level.m_45976_(Scp173Entity.class, new AABB(0, 60, 0, 16, 70, 24)).get(0);
        Vec3 start = scp.m_20182_();
        assertEquals(new Vec3(8.5, 64, 16.5), start);

        Start.tick(20);
        assertEquals(start, scp.m_20182_(), "watched: frozen");

        fill(6, 64, 12, 10, 68, 12, true); // a wall takes away the line of sight
        Start.tick(10);
        assertTrue(scp.m_20189_() < 14.0, "unseen: it moves toward the player " + scp);

        fill(6, 64, 12, 10, 68, 12, false);
        Vec3 seen = scp.m_20182_();
        Start.tick(10);
        assertEquals(seen, scp.m_20182_(), "seen again: frozen");
        assertTrue(player.m_6084_());

        player.m_146922_(180.0F); // looks away
        Start.tick(10);
        assertFalse(player.m_6084_(), "killed within reach");
        assertTrue(scp.m_20270_(player) <= 1.5);
    }
}
