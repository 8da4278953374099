// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes (net.minecraft.client.renderer): the render layer chosen per block; see README, stubs/.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }
}
