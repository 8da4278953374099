/*
 * Renders placed security monitor block entities with GeckoLib from the scp_modern
 * security_monitor model, changing only how the model is turned to match the block's facing.
 */
package com.jaltetec.scp_modern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SecurityMonitorRenderer extends GeoBlockRenderer<SecurityMonitorBlockEntity> {

    public SecurityMonitorRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "security_monitor"
                )
        ));
    }

    /**
     * Rotates about one fixed axis by a set angle for each horizontal facing: north 0, west 90,
     * south 180 and east 270 degrees. UP and DOWN match no case, so for them the pose stack is
     * left unrotated, the same result as north.
     */
    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        switch (facing) {
            case NORTH -> poseStack.m_252781_(Axis.f_252436_.m_252977_(0f));
            case SOUTH -> poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
            case WEST  -> poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));
            case EAST  -> poseStack.m_252781_(Axis.f_252436_.m_252977_(270f));
        }
    }
}
