/*
 * Supplies GeckoLib with the SCP-106 entity's geometry, texture and animation files. Each is a
 * fixed path under the scp_modern namespace that ignores the entity passed in.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.entity.Scp106Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class Scp106Model extends GeoModel<Scp106Entity> {

    @Override
    public ResourceLocation getModelResource(Scp106Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern",
                "geo/entity/scp_106.geo.json"
        );
    }

    @Override
    public ResourceLocation getTextureResource(Scp106Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern",
                "textures/entity/scp_106.png"
        );
    }

    /**
     * Unlike the block models in this package, this model names an animation file, so
     * scp_106.animation.json must exist alongside the geometry file and texture.
     */
    @Override
    public ResourceLocation getAnimationResource(Scp106Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern",
                "animations/entity/scp_106.animation.json"
        );
    }
}
