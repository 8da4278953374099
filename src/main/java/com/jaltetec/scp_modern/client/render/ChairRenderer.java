/*
 * Entity renderer for ChairEntity whose two overrides do no work of their own: m_7392_ has an
 * empty body and m_5478_ returns null. Nothing in this class adds geometry or names a texture for
 * a chair.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.block.entity.ChairEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ChairRenderer extends EntityRenderer<ChairEntity> {

    public ChairRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ChairEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {

    }

    @Override
    public ResourceLocation m_5478_(ChairEntity entity) {
        return null;
    }
}
