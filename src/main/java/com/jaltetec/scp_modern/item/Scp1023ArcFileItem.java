/*
 * Item that opens the SCP-1023-ARC file screen when used. On the branch where level.f_46443_ is
 * false, the player is cast to ServerPlayer. NetworkHooks.openScreen then gets a
 * SimpleMenuProvider whose factory builds a Scp1023ArcFileMenu with a null buffer, titled by the
 * translation key below. The other branch only returns the result.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.screen.Scp1023ArcFileMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * SCP-1023-ARC file. Right-click opens its file screen through Scp1023ArcFileMenu.
 */
public class Scp1023ArcFileItem extends Item {

    public Scp1023ArcFileItem() {
        // The properties are built with m_41487_(1), as in the other file items.
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // The menu constructor ignores its buffer, so null is passed in place of one.
            NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider(
                (id, inv, p) -> new Scp1023ArcFileMenu(id, inv, null),
                Component.m_237115_("item.scp_modern.scp_1023_arc_file")));
        }
        // The result wraps the same stack, unchanged and not consumed, with f_46443_ as its flag.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
