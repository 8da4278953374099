// Stand-in for Minecraft 1.20.1's AbstractSoundInstance (net.minecraft.client.resources.sounds): a sound's place, volume and looping; no audio; see README, stubs/.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Holds a sound's event, source, volume, pitch, place, looping, delay and attenuation; in this
 * stub, unlike Minecraft, nothing resolves or plays it.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float f_119573_ = 1.0F;                                 // volume
    protected float f_119574_ = 1.0F;                                 // pitch
    protected double f_119575_;                                       // x
    protected double f_119576_;                                       // y
    protected double f_119577_;                                       // z
    protected boolean f_119578_;                                      // looping
    protected int f_119579_;                                          // delay
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR; // attenuation

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
        this.random = random;
    }

    // ---- host side ----
    @Override public SoundEvent getSound() { return sound; }
    @Override public boolean isLooping() { return f_119578_; }
    public SoundSource getSource() { return source; }
    public double getX() { return f_119575_; }
    public double getY() { return f_119576_; }
}
