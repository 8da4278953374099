/*
 * Renders the door_expreso block entity with GeckoLib's defaulted block model, which builds every
 * asset path from one id in the scp_modern namespace.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.DoorExpresoBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DoorExpresoRenderer
        extends GeoBlockRenderer<DoorExpresoBlockEntity> {

    public DoorExpresoRenderer(BlockEntityRendererProvider.Context context) {
        // For example, the id yields geo/block/door_expreso.geo.json and
        // textures/block/door_expreso.png, so the id and the asset file names must change
        // together.
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "door_expreso"
                )
        ));
    }
}
