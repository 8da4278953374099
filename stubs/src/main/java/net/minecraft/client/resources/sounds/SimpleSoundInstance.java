// Stand-in for Minecraft 1.20.1's SimpleSoundInstance (net.minecraft.client.resources.sounds): a one-shot sound at a place; no audio; see README, stubs/.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** Host side: the sound a server sends to the client (ClientboundSoundPacket), played once where it was made. */
public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
        super(sound, source, SoundInstance.m_235150_());
        f_119573_ = volume;
        f_119574_ = pitch;
        f_119575_ = x;
        f_119576_ = y;
        f_119577_ = z;
    }
}
