/*
 * Draws the information screen block entity with GeckoLib, choosing one of three geometry and
 * texture pairs. The nested model reads the VARIANT value on each lookup and maps it to a letter.
 * Both the geometry path and the texture path are built from that same letter, and no animation
 * file is named.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.InformationScreenBlock;
import com.jaltetec.scp_modern.block.entity.InformationScreenBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class InformationScreenRenderer
        extends GeoBlockRenderer<InformationScreenBlockEntity> {

    public InformationScreenRenderer(
            BlockEntityRendererProvider.Context context
    ) {
        super(new InformationScreenModel());
    }

    public static class InformationScreenModel
            extends GeoModel<InformationScreenBlockEntity> {

        @Override
        public ResourceLocation getModelResource(
                InformationScreenBlockEntity tile
        ) {
            // Reads the value keyed by InformationScreenBlock.VARIANT from the object that
            // m_58900_ returns, so the choice follows the block's current value each time this is
            // called.
            int variant = tile.m_58900_().m_61143_(InformationScreenBlock.VARIANT);
            // The value 0 maps to a, 1 maps to c, and any other value maps to b. For example, 2
            // gives geo/block/information_screen_b.geo.json.
            String model = variant == 0 ? "a" : (variant == 1 ? "c" : "b");

            return ResourceLocation.fromNamespaceAndPath(
                    "scp_modern",
                    "geo/block/information_screen_" + model + ".geo.json"
            );
        }

        @Override
        public ResourceLocation getTextureResource(
                InformationScreenBlockEntity tile
        ) {
            int variant = tile.m_58900_().m_61143_(InformationScreenBlock.VARIANT);
            // This must stay identical to the mapping in getModelResource, or a screen would pair
            // one variant's geometry with another variant's texture. For example, 1 gives
            // textures/block/information_screen_c.png.
            String texture = variant == 0 ? "a" : (variant == 1 ? "c" : "b");

            return ResourceLocation.fromNamespaceAndPath(
                    "scp_modern",
                    "textures/block/information_screen_" + texture + ".png"
            );
        }

        @Override
        public ResourceLocation getAnimationResource(
                InformationScreenBlockEntity tile
        ) {
            // No animations for information screen
            return null;
        }
    }
}
