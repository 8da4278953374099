/*
 * Draws the announcement intercom block entity through GeckoLib. The renderer hands a nested model
 * to its superclass, and that model answers each resource lookup with a fixed path in the
 * scp_modern namespace. It names a geometry file and a texture but no animation file.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.AnnouncementIntercomBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AnnouncementIntercomRenderer
        extends GeoBlockRenderer<AnnouncementIntercomBlockEntity> {

    public AnnouncementIntercomRenderer(
            BlockEntityRendererProvider.Context context
    ) {
        super(new AnnouncementIntercomModel());
    }

    /**
     * Every lookup ignores the block entity passed in, so all intercoms of this type share one
     * geometry file and one texture.
     */
    public static class AnnouncementIntercomModel
            extends GeoModel<AnnouncementIntercomBlockEntity> {

        @Override
        public ResourceLocation getModelResource(
                AnnouncementIntercomBlockEntity tile
        ) {
            return ResourceLocation.fromNamespaceAndPath(
                    "scp_modern",
                    "geo/block/intercom_announcement.geo.json"
            );
        }

        @Override
        public ResourceLocation getTextureResource(
                AnnouncementIntercomBlockEntity tile
        ) {
            return ResourceLocation.fromNamespaceAndPath(
                    "scp_modern",
                    "textures/block/intercom_announcement.png"
            );
        }

        @Override
        public ResourceLocation getAnimationResource(
                AnnouncementIntercomBlockEntity tile
        ) {
            // Returns null rather than a path, so no animation file is named for this block.
            return null;
        }
    }
}
