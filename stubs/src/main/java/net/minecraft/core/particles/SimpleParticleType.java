// Stand-in for Minecraft 1.20.1's SimpleParticleType (net.minecraft.core.particles); see README, stubs/.
package net.minecraft.core.particles;

/** A particle type without options: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType() { }

    @Override public SimpleParticleType m_6012_() { return this; }
}
