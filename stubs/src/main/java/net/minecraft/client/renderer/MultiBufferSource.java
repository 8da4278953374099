// Stand-in for Minecraft 1.20.1's MultiBufferSource (net.minecraft.client.renderer); nothing is drawn; see README, stubs/.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
