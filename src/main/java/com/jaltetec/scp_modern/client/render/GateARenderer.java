/*
 * Renders the gate_a block entity with GeckoLib's defaulted block model, which builds every asset
 * path from one id in the scp_modern namespace.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.GateABlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GateARenderer
        extends GeoBlockRenderer<GateABlockEntity> {

    public GateARenderer(BlockEntityRendererProvider.Context context) {
        // For example, the id yields geo/block/gate_a.geo.json and textures/block/gate_a.png, so
        // the id and the asset file names must change together.
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "gate_a"
                )
        ));
    }
}
