// Stand-in for Minecraft 1.20.1's SoundInstance (net.minecraft.client.resources.sounds); no audio; see README, stubs/.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource m_235150_() { return RandomSource.m_216327_(); } // createUnseededRandom

    enum Attenuation {
        NONE, LINEAR;
    }

    // host side
    SoundEvent getSound();
    boolean isLooping();
}
