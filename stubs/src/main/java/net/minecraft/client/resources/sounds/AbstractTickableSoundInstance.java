// Stand-in for Minecraft 1.20.1's AbstractTickableSoundInstance (net.minecraft.client.resources.sounds): a sound ticked each client tick until it stops; see README, stubs/.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        super(sound, source, random);
    }

    public abstract void m_7788_();                       // tick

    public boolean isStopped() { return stopped; }

    protected final void m_119609_() { stopped = true; f_119578_ = false; } // stop
}
