/*
 * Draws SCP-173 through GeckoLib with Scp173Model. Before each superclass draw, it sets m_146922_,
 * m_5616_ and f_20883_ to f_19859_ whenever isBeingWatched or isContained is true.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.entity.Scp173Entity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * SCP-173 GeoEntityRenderer
 */
public class Scp173Renderer extends GeoEntityRenderer<Scp173Entity> {

    public Scp173Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Scp173Model());
    }

    @Override
    public ResourceLocation m_5478_(Scp173Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "textures/entity/scp_173.png");
    }

    @Override
    public void m_7392_(Scp173Entity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 관찰 중이거나 구속 중엔 Y 회전을 이전 값으로 고정
        if (entity.isBeingWatched() || entity.isContained()) {
            // The pinning must run before the superclass call so the draw sees the same value in
            // all three places. f_20883_ is written directly on the entity, so that change lasts
            // beyond this frame.
            float frozenYaw = entity.f_19859_;
            entity.m_146922_(frozenYaw);
            entity.m_5616_(frozenYaw);
            entity.f_20883_ = frozenYaw;
        }

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Casts to Scp173Entity and delegates to m_5478_; any other GeoAnimatable throws
     * ClassCastException.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return this.m_5478_((Scp173Entity) animatable);
    }
}
