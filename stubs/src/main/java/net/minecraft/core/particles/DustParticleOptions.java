// Stand-in for Minecraft 1.20.1's DustParticleOptions (net.minecraft.core.particles); see README, stubs/.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Redstone-dust particle options: a colour and a scale. */
public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.DUST; }
}
