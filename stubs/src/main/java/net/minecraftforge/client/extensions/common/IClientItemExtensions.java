// Stand-in for Forge 1.20.1's IClientItemExtensions (net.minecraftforge.client.extensions.common); see README, stubs/.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/** Client-side item hooks an item hands out in initializeClient; nothing is drawn here. */
public interface IClientItemExtensions {
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
