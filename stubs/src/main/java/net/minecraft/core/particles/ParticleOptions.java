// Stand-in for Minecraft 1.20.1's ParticleOptions (net.minecraft.core.particles); see README, stubs/.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
