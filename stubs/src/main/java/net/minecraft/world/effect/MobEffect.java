// Stand-in for Minecraft 1.20.1's MobEffect (net.minecraft.world.effect); see README, stubs/.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final int color;

    public MobEffect(boolean beneficial, int color) {
        this.color = color;
    }

    public int getColor() { return color; }

    /** Whether applyEffectTick runs on the tick with this remaining duration. */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }

    /** The effect's work on one of its ticks. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }
}
