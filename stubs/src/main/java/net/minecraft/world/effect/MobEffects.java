// Stand-in for Minecraft 1.20.1's MobEffects (net.minecraft.world.effect); see README, stubs/.
package net.minecraft.world.effect;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffects {
    /**
     * REGENERATION: heals 1 on each tick whose remaining duration is a multiple of 50, the interval halved per
     * amplifier level.
     */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(true, 0xCD5CAB) {
        @Override public boolean isDurationEffectTick(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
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
