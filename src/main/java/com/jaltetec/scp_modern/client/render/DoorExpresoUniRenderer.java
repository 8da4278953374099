/*
 * Renders the door_expreso_uni block entity with GeckoLib's defaulted block model, which builds
 * every asset path from one id in the scp_modern namespace.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.DoorExpresoUniBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DoorExpresoUniRenderer
        extends GeoBlockRenderer<DoorExpresoUniBlockEntity> {

    public DoorExpresoUniRenderer(BlockEntityRendererProvider.Context context) {
        // For example, the id yields geo/block/door_expreso_uni.geo.json and
        // textures/block/door_expreso_uni.png, so the id and the asset file names must change
        // together.
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "door_expreso_uni"
                )
        ));
    }
}
