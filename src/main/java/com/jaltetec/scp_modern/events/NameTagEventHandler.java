package com.jaltetec.scp_modern.events;

import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the renaming of Security Cameras using vanilla Name Tags.
 *
 * USAGE:
 * 1. Rename a Name Tag in an Anvil.
 * 2. Hold the Name Tag in your MAIN HAND.
 * 3. Right-Click the Security Camera.
 */
@Mod.EventBusSubscriber(modid = "scp_modern", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NameTagEventHandler {

    /**
     * Renames a SecurityCameraBlockEntity from a renamed main-hand tag of item f_42656_, then
     * cancels the event so the block's normal interaction does not also run.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();

        // 1. Server Side Logic Only
        if (level.f_46443_) return;

        // 2. Main Hand Only (Prevent double firing from Off Hand)
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        // 3. Check Held Item
        ItemStack held = player.m_21205_();

        // Must be Name Tag
        if (held.m_41720_() != Items.f_42656_) return;

        // Must be Renamed
        if (!held.m_41788_()) return;

        // 4. Check Target Block
        BlockPos pos = event.getHitVec().m_82425_();

        // Any other block entity, or none, falls through with the event neither consumed nor
        // cancelled.
        if (level.m_7702_(pos) instanceof SecurityCameraBlockEntity camera) {

            // 5. Apply Rename
            Component name = held.m_41786_();
            // The tag's display Component is stored as it is, including any styling it carries.
            camera.setCustomName(name);

            // 6. Consume Item (if not Creative)
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }

            player.m_213846_(Component.m_237113_("§a[SCP] Camera renamed to \"" + name.getString() + "\""));

            // Cancel the normal block interaction
            event.setCanceled(true);
        }
    }
}
