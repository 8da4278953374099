/*
 * Supplies GeckoLib with the scientist entity's geometry, texture and animation files, each a
 * fixed path under the scp_modern namespace. ScientistARenderer builds this model. Unlike the
 * block models beside it, this model names an animation file.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScientistAModel extends GeoModel<ScientistAEntity> {
    /**
     * The entity argument is ignored, so all scientists share these three assets.
     */
    @Override
    public ResourceLocation getModelResource(ScientistAEntity object) {
        return ResourceLocation.fromNamespaceAndPath("scp_modern", "geo/entity/scientist_a.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ScientistAEntity object) {
        return ResourceLocation.fromNamespaceAndPath("scp_modern", "textures/entity/scientist_a.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ScientistAEntity object) {
        return ResourceLocation.fromNamespaceAndPath("scp_modern", "animations/entity/scientist_a.animation.json");
    }
}
