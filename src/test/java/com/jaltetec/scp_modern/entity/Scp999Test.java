package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J17: SCP-999 gives regeneration to players within 3 blocks (see README: it heals nothing), follows them, and answers a cookie with its happy sound. */
class Scp999Test extends StartedGame {

    @Test
    void healsFollowsAndLovesCookies() {
        for (int x = 0; x <= 16; x++) for (int z = 0; z <= 24; z++)
            level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_());
        hold(ModItems.SCP_999_ITEM.get(), 1);
        use(new BlockPos(8, 63, 11)); // 3 blocks south of the player at (8.5, 64, 8.5)
        Scp999Entity scp = level.m_45976_(Scp999Entity.class, new AABB(0, 60, 0, 16, 70, 24)).get(0);
        Start.tick(20);
        assertTrue(player.hasEffect(MobEffects.f_19605_), "regeneration within 3 blocks");
        assertTrue(scp.m_20270_(player) < 1.0, "followed the player " + scp);

        player.m_6021_(scp.m_20185_(), 68, scp.m_20189_()); // 4 blocks above it: the short effect runs out
        Start.tick(41);
        assertFalse(player.hasEffect(MobEffects.f_19605_));

        ItemStack cookies = hold(Items.f_42572_, 2);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(scp, InteractionHand.MAIN_HAND));
        assertEquals(1, cookies.getCount());
        assertTrue(Minecraft.m_91087_().m_91106_().getActiveSounds().stream()
                .anyMatch(s -> s.getSound() == ModSounds.SCP_999_HAPPY.get()), "happy sound");

        // keeping out of water wins over following a player who stands in it 2.5 blocks east
        BlockPos at = scp.m_20183_();
        for (int x = 2; x <= 8; x++) for (int z = -8; z <= 8; z++)
            level.m_46597_(at.m_7918_(x, 0, z), Blocks.f_49990_.m_49966_());
        player.m_6021_(scp.m_20185_() + 2.5, at.m_123342_(), scp.m_20189_());
        for (int i = 0; i < 60; i++) {
            Start.tick(1);
            assertTrue(scp.m_20185_() < at.m_123341_() + 2, "stayed out of the water " + scp);
        }
    }
}
