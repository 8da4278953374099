// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider (net.minecraft.client.renderer.blockentity); see README, stubs/.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        public Context() {}
    }
}
