// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher (net.minecraft.client.renderer.entity): only the hitbox toggle; see README, stubs/.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
    private boolean renderHitBoxes;

    public boolean m_114377_() { return renderHitBoxes; }             // shouldRenderHitBoxes

    public void m_114473_(boolean render) { renderHitBoxes = render; } // setRenderHitBoxes
}
