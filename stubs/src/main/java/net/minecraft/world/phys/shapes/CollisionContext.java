// Stand-in for Minecraft 1.20.1's CollisionContext (net.minecraft.world.phys.shapes); see README, stubs/.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who asks for a shape (an entity, or nobody). */
public interface CollisionContext {
    /** The entity asking, or null. */
    Entity getEntity();

    static CollisionContext m_82749_() { return () -> null; }

    static CollisionContext m_82750_(Entity entity) { return () -> entity; }
}
