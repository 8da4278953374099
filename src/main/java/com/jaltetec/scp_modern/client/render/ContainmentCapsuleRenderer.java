/*
 * Renders the containment capsule block entity with GeckoLib's defaulted block model, which
 * derives every resource path from the single id scp_modern:containment_capsule.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.ContainmentCapsuleBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ContainmentCapsuleRenderer
        extends GeoBlockRenderer<ContainmentCapsuleBlockEntity> {

    public ContainmentCapsuleRenderer(BlockEntityRendererProvider.Context context) {
        // For example, the id yields geo/block/containment_capsule.geo.json and
        // textures/block/containment_capsule.png. Renaming the id therefore means renaming the
        // matching asset files.
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "containment_capsule"
                )
        ));
    }
}
