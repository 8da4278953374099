// Stand-in for Forge 1.20.1's NamedGuiOverlay (net.minecraftforge.client.gui.overlay); see README, stubs/.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** A HUD element by id, e.g. minecraft:hotbar. */
public record NamedGuiOverlay(ResourceLocation id) {
}
