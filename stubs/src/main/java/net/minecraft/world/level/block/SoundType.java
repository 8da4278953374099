// Stand-in for Minecraft 1.20.1's SoundType (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

/** A block's sounds (break, step, place, hit, fall) with volume and pitch. The stand-in plays none. */
public class SoundType {
    // the vanilla constants carry no events here: the stand-in host plays no sound
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // wood
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // stone
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, null, null, null, null, null); // metal
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // wool
    public static final SoundType f_56725_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    private final float volume, pitch;
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }
}
