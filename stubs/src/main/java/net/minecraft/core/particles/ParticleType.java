// Stand-in for Minecraft 1.20.1's ParticleType (net.minecraft.core.particles); see README, stubs/.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType() { }
}
