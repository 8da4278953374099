// Stand-in for Minecraft 1.20.1's MobEffects (net.minecraft.world.effect); see README, stubs/.
package net.minecraft.world.effect;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffects {
    /**
     * REGENERATION: heals 1 every 50 ticks the effect has been running, the interval halved per amplifier
     * level. The ticks count from the first application, so an effect renewed every tick still heals.
     */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(true, 0xCD5CAB) {
        @Override public boolean isDurationEffectTick(int ticksActive, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || ticksActive % interval == 0;
        }
        @Override public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.getHealth() < entity.getMaxHealth()) entity.heal(1.0F);
        }
    });

    /** Registers the effect under its vanilla id when this class loads. */
    private static MobEffect register(String path, MobEffect effect) {
        return MappedRegistry.of(Registries.MOB_EFFECT).register(ResourceLocation.fromNamespaceAndPath("minecraft", path), effect);
    }
}
