/*
 * Plays the looping alarm sound at the centre of one alarm block. Each tick it stops itself when
 * the block is removed or unpowered, when there is no local player, or when that player is more
 * than 32 blocks away; otherwise it sets a level that falls linearly with distance.
 */
package com.jaltetec.scp_modern.client.sound;

import com.jaltetec.scp_modern.block.entity.AlarmBlockEntity;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class AlarmSoundInstance extends AbstractTickableSoundInstance {
    private final AlarmBlockEntity blockEntity;
    private static final float MAX_DISTANCE = 32f;

    public AlarmSoundInstance(AlarmBlockEntity be) {
        super(ModSounds.ALARM.get(), SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.blockEntity = be;
        // The 0.5 offsets put the source at the block's centre, the same point the tick method
        // measures the player's distance from.
        this.f_119575_ = be.m_58899_().m_123341_() + 0.5;
        this.f_119576_ = be.m_58899_().m_123342_() + 0.5;
        this.f_119577_ = be.m_58899_().m_123343_() + 0.5;

        this.f_119578_ = true;  // loops forever
        this.f_119579_ = 0;
        this.f_119573_ = 1.0f;
        this.f_119574_ = 1.0f;
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
    }

    @Override
    public void m_7788_() {
        if (blockEntity.m_58901_() || !blockEntity.isPowered()) {
            this.m_119609_();
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            this.m_119609_();
            return;
        }

        double dx = (blockEntity.m_58899_().m_123341_() + 0.5) - player.m_20185_();
        double dy = (blockEntity.m_58899_().m_123342_() + 0.5) - player.m_20186_();
        double dz = (blockEntity.m_58899_().m_123343_() + 0.5) - player.m_20189_();
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (distance > MAX_DISTANCE) {
            this.m_119609_();
            return;
        }

        // The value set here falls from 1 at the alarm to 0 at MAX_DISTANCE. For example, 8 blocks
        // away gives 1 - 8/32 = 0.75.
        this.f_119573_ = 1.0f - (distance / MAX_DISTANCE);
    }
}
