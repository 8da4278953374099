/*
 * Draws ScientistAEntity through GeckoLib with ScientistAModel, wrapping the superclass's m_7392_
 * between poseStack calls.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScientistARenderer extends GeoEntityRenderer<ScientistAEntity> {
    public ScientistARenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ScientistAModel());
    }

    @Override
    public void m_7392_(
            ScientistAEntity entity,
            float entityYaw,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight
    ) {
        // This m_85836_ call and the m_85849_ call after the superclass call form a pair around
        // the drawing. The m_85841_ call between them receives 1.0f for each of its three
        // arguments.
        poseStack.m_85836_();
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
