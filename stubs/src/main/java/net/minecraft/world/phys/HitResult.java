// Stand-in for Minecraft 1.20.1's HitResult (net.minecraft.world.phys); see README, stubs/.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type {
        MISS, BLOCK, ENTITY;
    }

    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { this.f_82445_ = location; }

    /** getLocation */
    public Vec3 m_82450_() { return f_82445_; }

    /** getType */
    public abstract Type m_6662_();
}
