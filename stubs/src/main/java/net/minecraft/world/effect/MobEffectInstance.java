// Stand-in for Minecraft 1.20.1's MobEffectInstance (net.minecraft.world.effect); see README, stubs/.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }

    /** Merges a new application of the same effect: a higher amplifier wins, else the longer duration. */
    public boolean update(MobEffectInstance other) {
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; return true; }
        if (other.amplifier == amplifier && other.duration > duration) { duration = other.duration; return true; }
        return false;
    }

    /** One tick on the entity: applies the effect when due by its remaining duration, then counts down; false once it has run out. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.isDurationEffectTick(duration, amplifier)) effect.applyEffectTick(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    @Override public String toString() { return "MobEffectInstance(" + effect + " x" + (amplifier + 1) + ", " + duration + ")"; }
}
