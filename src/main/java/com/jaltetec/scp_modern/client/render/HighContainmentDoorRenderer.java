/*
 * Renders the high containment door block entity with GeckoLib's defaulted block model, which
 * builds every asset path from one id in the scp_modern namespace.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.HighContainmentDoorBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HighContainmentDoorRenderer
        extends GeoBlockRenderer<HighContainmentDoorBlockEntity> {

    public HighContainmentDoorRenderer(BlockEntityRendererProvider.Context context) {
        // For example, the id yields geo/block/high_containment_door.geo.json and
        // textures/block/high_containment_door.png, so renaming the id means renaming those files.
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "high_containment_door"
                )
        ));
    }
}
