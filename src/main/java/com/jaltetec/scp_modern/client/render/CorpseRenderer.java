/*
 * Draws the corpse block entity with GeckoLib. The renderer is paired with a nested model that
 * returns fixed scp_modern paths for geometry and texture, and none for animation.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.CorpseBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CorpseRenderer extends GeoBlockRenderer<CorpseBlockEntity> {

    public CorpseRenderer(BlockEntityRendererProvider.Context context) {
        super(new CorpseModel());
    }
    /**
     * The block entity passed to each lookup is never read, so every corpse uses the same geometry
     * and texture.
     */
    public static class CorpseModel extends GeoModel<CorpseBlockEntity> {
        @Override
        public ResourceLocation getModelResource(CorpseBlockEntity animatable) {
            return ResourceLocation.fromNamespaceAndPath("scp_modern", "geo/block/corpse.geo.json");
        }

        @Override
        public ResourceLocation getTextureResource(CorpseBlockEntity animatable) {
            return ResourceLocation.fromNamespaceAndPath("scp_modern", "textures/block/corpse.png");
        }

        @Override
        public ResourceLocation getAnimationResource(CorpseBlockEntity animatable) {
            // Null here means no animation file is named for the corpse.
            return null;
        }
    }
}
