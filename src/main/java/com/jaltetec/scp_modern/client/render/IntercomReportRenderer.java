/*
 * Draws the report intercom block entity through GeckoLib, using a nested model that returns one
 * fixed geometry path and one fixed texture path in the scp_modern namespace, and no animation
 * path.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.IntercomReportBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class IntercomReportRenderer extends GeoBlockRenderer<IntercomReportBlockEntity> {

    public IntercomReportRenderer(BlockEntityRendererProvider.Context context) {
        super(new IntercomReportModel());
    }

    /**
     * None of the lookups read the block entity passed in, so every report intercom shares the
     * same geometry and texture.
     */
    public static class IntercomReportModel extends GeoModel<IntercomReportBlockEntity> {

        @Override
        public ResourceLocation getModelResource(IntercomReportBlockEntity tile) {
            return ResourceLocation.fromNamespaceAndPath("scp_modern",
                    "geo/block/intercom_report.geo.json");
        }

        @Override
        public ResourceLocation getTextureResource(IntercomReportBlockEntity tile) {
            return ResourceLocation.fromNamespaceAndPath("scp_modern",
                    "textures/block/intercom_report.png");
        }

        @Override
        public ResourceLocation getAnimationResource(IntercomReportBlockEntity tile) {
            // Returns null instead of a path, so no animation file is named for this block.
            return null;
        }
    }
}
