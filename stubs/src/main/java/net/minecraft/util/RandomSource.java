// Stand-in for Minecraft 1.20.1's RandomSource (net.minecraft.util), backed by java.util.Random; see README, stubs/.
package net.minecraft.util;

public interface RandomSource {
    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextDouble */
    double m_188500_();

    /** nextFloat */
    float m_188501_();

    /** nextGaussian */
    double m_188583_();

    /** create */
    static RandomSource m_216327_() { return m_216335_(new java.util.Random().nextLong()); }

    /** create with a seed */
    static RandomSource m_216335_(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new RandomSource() {
            @Override public int m_188503_(int bound) { return r.nextInt(bound); }

            @Override public double m_188500_() { return r.nextDouble(); }

            @Override public float m_188501_() { return r.nextFloat(); }

            @Override public double m_188583_() { return r.nextGaussian(); }
        };
    }
}
