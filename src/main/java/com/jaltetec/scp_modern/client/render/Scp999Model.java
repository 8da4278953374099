/*
 * Maps every Scp999Entity to fixed GeckoLib geometry, texture and animation paths in the
 * scp_modern namespace; none of the three methods looks at the entity passed in.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.entity.Scp999Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class Scp999Model extends GeoModel<Scp999Entity> {

    @Override
    public ResourceLocation getModelResource(Scp999Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "geo/entity/scp_999.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Scp999Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "textures/entity/scp_999.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Scp999Entity animatable) {
        // Unlike Scp173Model, which returns null here, this model names an animation file.
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "animations/entity/scp_999.animation.json");
    }
}
