/*
 * Draws security camera block entities through a GeckoLib block renderer built from a
 * SecurityCameraModel. It skips the one block whose position matches the CameraEntity the client
 * is currently viewing through. Every other camera is passed on to the wrapped renderer with the
 * same arguments.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;
import com.jaltetec.scp_modern.entity.CameraEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SecurityCameraRenderer implements BlockEntityRenderer<SecurityCameraBlockEntity> {
    /**
     * The GeckoLib renderer that does the actual drawing; the constructor's context argument is
     * not used to build it.
     */
    private final GeoBlockRenderer<SecurityCameraBlockEntity> internalRenderer;

    public SecurityCameraRenderer(BlockEntityRendererProvider.Context context) {
        this.internalRenderer = new GeoBlockRenderer<>(new SecurityCameraModel());
    }

    @Override
    public void m_6922_(SecurityCameraBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.m_91087_();
        Entity cameraEntity = mc.f_91075_;
        // Don't draw the camera the player is currently looking through
        if (cameraEntity instanceof CameraEntity) {
            BlockPos cameraPos = cameraEntity.m_20183_();
            BlockPos blockPos = blockEntity.m_58899_();
            // Positions are compared coordinate by coordinate, so only a camera entity standing in
            // the block's own integer position hides that block; an entity placed anywhere else
            // leaves it drawn.
            if (cameraPos.m_123341_() == blockPos.m_123341_() && cameraPos.m_123342_() == blockPos.m_123342_() && cameraPos.m_123343_() == blockPos.m_123343_()) {
                return;
            }
        }

        this.internalRenderer.m_6922_(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
    }
}
