/*
 * Renders Scp999Entity through GeckoLib with Scp999Model. Its real change is the render type:
 * getRenderType returns RenderType.m_110473_ for the texture.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.entity.Scp999Entity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Scp999Renderer extends GeoEntityRenderer<Scp999Entity> {

    public Scp999Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Scp999Model());
    }

    @Override
    public ResourceLocation m_5478_(Scp999Entity animatable) {
        // Same path as Scp999Model.getTextureResource, so the two must change together.
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "textures/entity/scp_999.png");
    }

    @Override
    public RenderType getRenderType(Scp999Entity animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        // Only the texture argument is used; the animatable, buffer source and partial tick are
        // ignored.
        return RenderType.m_110473_(texture);
    }

    @Override
    public void m_7392_(Scp999Entity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Adds nothing to the superclass draw.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Casts to Scp999Entity and delegates to m_5478_; any other GeoAnimatable throws
     * ClassCastException.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return this.m_5478_((Scp999Entity) animatable);
    }
}
