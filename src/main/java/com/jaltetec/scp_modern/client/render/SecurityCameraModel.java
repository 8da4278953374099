/*
 * Points the GeckoLib model for SecurityCameraBlockEntity at fixed ceiling-camera geometry,
 * texture and animation files in the scp_modern namespace, the same for every block entity. It
 * builds these locations with the two-argument ResourceLocation constructor, whereas the entity
 * models here use ResourceLocation.fromNamespaceAndPath.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SecurityCameraModel extends GeoModel<SecurityCameraBlockEntity> {

    @Override
    public net.minecraft.resources.ResourceLocation getModelResource(SecurityCameraBlockEntity animatable) {
        return new net.minecraft.resources.ResourceLocation("scp_modern", "geo/block/security_camera_ceiling.geo.json");
    }

    @Override
    public net.minecraft.resources.ResourceLocation getTextureResource(SecurityCameraBlockEntity animatable) {
        return new net.minecraft.resources.ResourceLocation("scp_modern", "textures/block/security_camera_ceiling.png");
    }

    @Override
    public net.minecraft.resources.ResourceLocation getAnimationResource(SecurityCameraBlockEntity animatable) {
        return new net.minecraft.resources.ResourceLocation("scp_modern", "animations/block/security_camera_ceiling.animation.json");
    }
}
