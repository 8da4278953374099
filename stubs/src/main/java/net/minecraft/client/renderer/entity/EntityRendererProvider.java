// Stand-in for Minecraft 1.20.1's EntityRendererProvider (net.minecraft.client.renderer.entity); see README, stubs/.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public Context() {}
    }
}
