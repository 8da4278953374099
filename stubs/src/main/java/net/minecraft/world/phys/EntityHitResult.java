// Stand-in for Minecraft 1.20.1's EntityHitResult (net.minecraft.world.phys); see README, stubs/.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public EntityHitResult(Entity entity) { this(entity, entity.m_20182_()); }

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
    }

    @Override
    public Type m_6662_() { return Type.ENTITY; }
}
