/*
 * BlockItem for the Security Monitor block that is drawn by a GeckoLib renderer. The constructor
 * registers the item with GeckoLib as a synced singleton animatable. The instance cache is created
 * once per item object. No animation controllers are added, so the item has no animations to run.
 * On the client, initializeClient gives Forge an extension whose custom renderer is built on the
 * first request and reused for every later request.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.client.render.SecurityMonitorItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * BlockItem for the Security Monitor that renders with a GeckoLib renderer.
 */
public class SecurityMonitorBlockItem extends BlockItem implements GeoItem {

    /**
     * Created during field initialisation, before the constructor's registration call runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SecurityMonitorBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
        // Registers this item object itself, not each stack, so every stack shares this single
        // animatable.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers needed for item
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private SecurityMonitorItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first call and kept in this anonymous extension, so
                // later calls return the same SecurityMonitorItemRenderer.
                if (renderer == null) {
                    renderer = new SecurityMonitorItemRenderer();
                }
                return renderer;
            }
        });
    }
}
