package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J16: SCP-106 walks through a wall to the player, corroding it, grabs the player into the Nether, and
 *  reaches a player 4+ blocks above through its layer teleport. */
class Scp106Test extends StartedGame {

    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            level.m_46597_(new BlockPos(x, y, z), Blocks.f_50493_.m_49966_());
    }

    private static Block block(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    @Test
    void huntsThroughWallsCorrodesGrabsAndLayerTeleports() {
        fill(0, 63, 0, 24, 63, 24);
        fill(7, 64, 11, 9, 66, 11); // a dirt wall (iron would stop it) between it and the player at (8.5, 64, 8.5)
        hold(ModItems.SCP_106_EGG.get(), 1);
        use(new BlockPos(8, 63, 14));
        Scp106Entity scp = level.m_45976_(Scp106Entity.class, new AABB(0, 60, 0, 24, 70, 24)).get(0);
        Start.tick(139);
        assertTrue(scp.isEmerging());
        assertEquals(14.5, scp.m_20189_(), 1e-9, "still while emerging");

        // a second player beside the first: it is still driven once a tick, one 0.08 step toward them
        ServerPlayer other = new ServerPlayer(Start.server(), level, "Other");
        other.m_7678_(8.5, 64, 8.5, 0.0F, 0.0F);
        Start.server().m_6846_().addPlayer(other);
        Start.tick(10);
        assertEquals(14.5 - 10 * 0.08, scp.m_20189_(), 1e-9, "ten steps in ten ticks");
        Start.server().m_6846_().removePlayer(other);

        for (int i = 0; i < 200 && player.m_9236_() == level; i++) Start.tick(1);
        assertSame(Level.f_46429_, player.m_9236_().m_46472_(), "grabbed into the Nether");
        assertEquals(ModBlocks.CORROSION_LAYER.get(), block(8, 64, 14), "layer on the floor it walked");
        assertEquals(ModBlocks.CORROSION_BLOCK.get(), block(8, 64, 11), "the wall it passed is corroded");
        assertEquals(ModBlocks.CORROSION_BLOCK.get(), block(8, 65, 11));

        // back home, 8 blocks above it, hovering 3 blocks over a ledge: the floor search for a spot beside
        // the player has to look below the player's own height (the mended slip at Scp106Entity:639)
        fill(20, 68, 8, 22, 68, 10);
        player.m_8999_(level, 21.5, 72.0, 9.5, 0.0F, 0.0F);
        for (int i = 0; i < 400 && scp.m_20186_() < 69; i++) Start.tick(1);
        assertTrue(scp.isLayerEmerging(), "layer teleport");
        assertEquals(69.0, scp.m_20186_(), 1e-9);
        assertEquals(1.0, Math.max(Math.abs(scp.m_20185_() - 21.5), Math.abs(scp.m_20189_() - 9.5)), 1e-9, "beside the player");
    }
}
