/*
 * Exercises several small blocks the way a player meets them, through StartedGame's world and
 * helpers and Start's tick control. Intercoms are pressed once a tick for 100 ticks while the
 * client's active sounds are sampled for distinct variant ids. The air conditioner and the big
 * lamp toggle on use, and the hum is timed by ticking the server alone. Drawers are filled by a
 * shift-click, reloaded from saved data, shown on the chest screen and dropped with their
 * contents. Blood brick floors shorten a step and bounce a fall.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J11: intercoms, air conditioner, lamps, drawers and blood bricks as a player meets them. */
class SmallBlocksTest extends StartedGame {

    @Test
    void intercomsPlayEveryRegisteredVariant() {
        Block[] intercoms = {ModBlocks.ANNOUNCEMENT_INTERCOM.get(), ModBlocks.INTERCOM_REPORT.get()};
        // A sound counts only when its id starts with the prefix at the same index; the sorted set
        // merges repeats and puts the ids heard in the failure message.
        String[] prefixes = {"scp_modern:announcement_", "scp_modern:report_"};
        player.m_6021_(Start.SPAWN.m_123341_(), Start.SPAWN.m_123342_(), Start.SPAWN.m_123343_());
        for (int i = 0; i < 2; i++) {
            BlockPos pos = Start.SPAWN.m_7918_(2, 1, i);
            place(intercoms[i], pos);
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Set<String> heard = new TreeSet<>();
            // One hundred presses a tick apart must turn up 7 announcement ids and 6 report ids,
            // and each id must resolve in the sound registry.
            for (int n = 0; n < 100; n++) {
                use(pos);
                for (var s : Minecraft.m_91087_().m_91106_().getActiveSounds())
                    if (s.getSound().m_11660_().toString().startsWith(prefixes[i])) heard.add(s.getSound().m_11660_().toString());
                Start.tick(1);
            }
            assertEquals(i == 0 ? 7 : 6, heard.size(), heard.toString());
            for (String id : heard) assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse(id)), id);
        }
    }

    @Test
    void airConditionerAndLampsSwitch() {
        BlockPos ac = Start.SPAWN.m_7918_(-3, 1, 0), big = ac.m_7918_(0, 0, 2);
        place(ModBlocks.AIR_CONDITIONING.get(), ac);
        place(ModBlocks.BIG_LAMP.get(), big);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Two rounds of one use each: the first must switch both blocks on, the second off.
        for (boolean on : new boolean[] {true, false}) {
            use(ac);
            use(big);
            assertEquals(on, level.m_8055_(ac).m_61143_(BlockStateProperties.f_61448_));
            assertEquals(on, level.m_8055_(big).m_61143_(BlockStateProperties.f_61443_));
        }
        // random ticks: switched off it stays silent; switched on it hums again now and then
        Start.tick(1);
        // Switched off, the air conditioner must stay silent for 8000 server ticks; switched on,
        // it must hum within 20000.
        assertEquals(-1, ticksUntilHum(8000));
        use(ac);
        Start.tick(1);
        assertTrue(ticksUntilHum(20000) >= 0);
        // redstone lamps follow a toggle button placed next to them, and one placed by a powered button starts lit
        BlockPos button = ac.m_7918_(0, 0, -3), generic = button.m_7495_(), industrial = button.m_7494_();
        place(ModBlocks.GENERIC_LAMP.get(), generic);
        place(ModBlocks.SCP_BUTTON.get(), button);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(button);
        place(ModBlocks.INDUSTRIAL_LAMP.get(), industrial);
        assertEquals(true, level.m_8055_(generic).m_61143_(BlockStateProperties.f_61443_));
        assertEquals(true, level.m_8055_(industrial).m_61143_(BlockStateProperties.f_61443_));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(button);
        assertEquals(false, level.m_8055_(generic).m_61143_(BlockStateProperties.f_61443_));
        assertEquals(false, level.m_8055_(industrial).m_61143_(BlockStateProperties.f_61443_));
    }

    /** Server ticks (the client does not tick, so one-shot sounds stay listed) until the air conditioner's ON sound plays; -1 if it does not within max. */
    private static int ticksUntilHum(int max) {
        // On a match, one full Start tick runs before returning the number of server ticks that
        // came before the sound.
        for (int i = 0; i < max; i++) {
            Start.server().tickServer();
            if (Minecraft.m_91087_().m_91106_().getActiveSounds().stream()
                    .anyMatch(s -> s.getSound() == ModSounds.AIR_CONDITIONING_ON.get())) {
                Start.tick(1);
                return i;
            }
        }
        return -1;
    }

    @Test
    void drawersKeepAndDropTheirItems() {
        BlockPos pos = Start.SPAWN.m_7918_(0, 1, 3);
        place(ModBlocks.DRAWERS.get(), pos);
        hold(ModBlocks.METAL.get(), 5);
        use(pos);
        // 63 slots must make up the opened menu, and index 54 is taken as the selected hotbar slot
        // holding the 5 metal blocks, which must end up in drawer slot 0.
        assertEquals(63, player.containerMenu.slots.size());
        player.containerMenu.m_7648_(player, 54); // shift-click the selected hotbar slot
        DrawersBlockEntity drawers = (DrawersBlockEntity) level.m_7702_(pos);
        assertEquals(5, drawers.m_8020_(0).getCount());
        // A second DrawersBlockEntity at the same position is given the first one's saved data and
        // must hold the same item and tags in slot 0.
        DrawersBlockEntity loaded = new DrawersBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(drawers.m_187482_());
        assertTrue(ItemStack.isSameItemSameTags(drawers.m_8020_(0), loaded.m_8020_(0)));
        use(pos);
        assertEquals(5, player.containerMenu.slots.get(0).getItem().getCount());
        // the game's chest screen shows the drawer's items, again after closing and reopening
        Minecraft mc = Minecraft.m_91087_();
        // Each pass checks that the open ContainerScreen's first slot shows 5, then closes the
        // screen and uses the drawers again, so the second pass sees the reopened screen.
        for (int i = 0; i < 2; i++) {
            ContainerScreen screen = assertInstanceOf(ContainerScreen.class, mc.f_91080_);
            assertEquals(5, screen.m_6262_().slots.get(0).getItem().getCount());
            screen.m_7379_();
            use(pos);
        }
        mc.m_91152_(null);
        player.destroyBlock(pos);
        // Drops are summed in the box around the drawers: all 5 metal blocks and exactly one
        // drawers item.
        int metal = 0, drawersItem = 0;
        for (ItemEntity e : level.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(1), e -> true)) {
            if (e.getItem().m_150930_(ModBlocks.METAL.get().m_5456_())) metal += e.getItem().getCount();
            if (e.getItem().m_150930_(ModBlocks.DRAWERS.get().m_5456_())) drawersItem += e.getItem().getCount();
        }
        assertEquals(5, metal);
        assertEquals(1, drawersItem);
    }

    @Test
    void bloodBricksSlowTheWalker() {
        Block[] floors = {Blocks.f_50075_, ModBlocks.BLOOD_BRICKS.get(), ModBlocks.BLOOD_BRICKS_SLAB.get(),
                ModBlocks.BLOOD_BRICKS_STAIRS.get()};
        // walked is the x distance expected after a 0.25 step: the full 0.25 on the first floor
        // and 0.1 on each blood brick variant.
        double[] walked = {0.25, 0.1, 0.1, 0.1};
        for (int f = 0; f < floors.length; f++) {
            // Each floor is a 3-block strip at its own z, 4 apart, and the player starts above the
            // first block's centre, at x 100.5.
            BlockPos start = new BlockPos(100, 64, 100 + f * 4);
            for (int x = 0; x < 3; x++) level.m_46597_(start.m_7918_(x, 0, 0), floors[f].m_49966_());
            player.m_6021_(100.5, 65, start.m_123343_() + 0.5);
            player.move(new Vec3(0, -0.01, 0)); // lands: stepOn
            player.move(new Vec3(0.25, -0.01, 0));
            assertEquals(walked[f], player.m_20185_() - 100.5, 1e-6, floors[f].toString());
        }
    }

    @Test
    void bloodBricksBounceALandingWalker() {
        Block[] floors = {Blocks.f_50075_, ModBlocks.BLOOD_BRICKS.get()};
        // upward is the y velocity expected after a 0.6 drop from 0.3 above the floor block with
        // f_19789_ at 3.0: none on the first floor, 0.48 on blood bricks.
        double[] upward = {0.0, 0.48};
        for (int f = 0; f < floors.length; f++) {
            BlockPos floor = new BlockPos(120, 64, 100 + f * 4);
            level.m_46597_(floor, floors[f].m_49966_());
            player.m_6021_(120.5, 65.3, floor.m_123343_() + 0.5);
            player.m_20256_(new Vec3(0, -0.6, 0));
            player.f_19789_ = 3.0F;
            player.move(new Vec3(0, -0.6, 0));
            assertEquals(upward[f], player.m_20184_().f_82480_, 1e-6, floors[f].toString());
        }
    }
}
