// Stand-in for Minecraft 1.20.1's ParticleTypes (net.minecraft.core.particles); see README, stubs/.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** Registered under their vanilla ids when this class loads (f_123810_'s id is assumed from its use). */
public class ParticleTypes {
    /** HEART */
    public static final SimpleParticleType f_123750_ = BuiltInRegistries.vanilla(Registries.PARTICLE_TYPE, "heart", new SimpleParticleType());
    public static final SimpleParticleType f_123810_ = BuiltInRegistries.vanilla(Registries.PARTICLE_TYPE, "end_rod", new SimpleParticleType());
    public static final ParticleType<DustParticleOptions> DUST = BuiltInRegistries.vanilla(Registries.PARTICLE_TYPE, "dust", new ParticleType<>());
}
