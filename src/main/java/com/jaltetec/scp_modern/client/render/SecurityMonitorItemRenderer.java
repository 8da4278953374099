/*
 * Renders the security monitor block item with GeckoLib, using a defaulted block model keyed to
 * scp_modern and security_monitor, the same key SecurityMonitorRenderer uses for the placed block.
 */
package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.item.SecurityMonitorBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SecurityMonitorItemRenderer extends GeoItemRenderer<SecurityMonitorBlockItem> {
    public SecurityMonitorItemRenderer() {
        super(new DefaultedBlockGeoModel<>(
                ResourceLocation.fromNamespaceAndPath(
                        "scp_modern",
                        "security_monitor"
                )
        ));
    }
}
