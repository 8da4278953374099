/*
 * Places an alarm with an SCP button above it and toggles the button with an empty hand. It then
 * counts AlarmSoundInstance entries among the client sound manager's active sounds. The test
 * expects exactly one sound while the alarm is powered and none after power is cut or after the
 * player teleports 40 blocks along x. It expects one again after the player returns to spawn.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.client.sound.AlarmSoundInstance;
import com.jaltetec.scp_modern.init.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J10: a powered alarm loops its sound on the client nearby; losing power or walking away stops it. */
class AlarmTest extends StartedGame {

    @Test
    void poweredAlarmLoopsNearby() {
        BlockPos alarm = Start.SPAWN.m_7918_(4, 1, 0), button = alarm.m_7494_();
        place(ModBlocks.ALARM.get(), alarm);
        place(ModBlocks.SCP_BUTTON.get(), button);
        // The hand is emptied so that use presses the button instead of placing something.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(button);
        // The first press must have powered the alarm below the button.
        assertEquals(true, level.m_8055_(alarm).m_61143_(AlarmBlock.POWERED));
        Start.tick(10);
        assertEquals(1, alarmSounds());
        // Still one after 20 more ticks: the loop is not started a second time as a duplicate.
        Start.tick(20);
        assertEquals(1, alarmSounds());
        // The second press cuts power, and the sound must be gone one tick later.
        use(button);
        Start.tick(1);
        assertEquals(0, alarmSounds());
        use(button);
        Start.tick(10);
        assertEquals(1, alarmSounds());
        // The player is moved 40 blocks along x from the alarm, and 12 ticks are allowed for the
        // sound to stop.
        player.m_6021_(alarm.m_123341_() + 40, alarm.m_123342_(), alarm.m_123343_());
        Start.tick(12);
        assertEquals(0, alarmSounds());
        player.m_6021_(Start.SPAWN.m_123341_(), Start.SPAWN.m_123342_(), Start.SPAWN.m_123343_());
        Start.tick(12);
        assertEquals(1, alarmSounds());
    }

    private static long alarmSounds() {
        return Minecraft.m_91087_().m_91106_().getActiveSounds().stream().filter(s -> s instanceof AlarmSoundInstance).count();
    }
}
