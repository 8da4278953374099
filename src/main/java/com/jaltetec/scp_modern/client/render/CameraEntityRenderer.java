/*
 * Entity renderer for CameraEntity. Its draw override has an empty body, so the pose stack and
 * buffers are never touched and a camera entity adds nothing to the frame. The constructor only
 * forwards the context to EntityRenderer.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.entity.CameraEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for CameraEntity. The camera is only a viewpoint, so it draws nothing.
 */
public class CameraEntityRenderer extends EntityRenderer<CameraEntity> {

    public CameraEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(CameraEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {

    }

    @Override
    public ResourceLocation m_5478_(CameraEntity entity) {
        // Gives null for every camera entity, with no lookup.
        return null;
    }
}
