// Stand-in for Minecraft 1.20.1's BlockEntityWithoutLevelRenderer (net.minecraft.client.renderer); draws nothing; see README, stubs/.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
