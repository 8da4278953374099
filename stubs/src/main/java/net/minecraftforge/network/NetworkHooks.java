// Stand-in for Forge 1.20.1's NetworkHooks (net.minecraftforge.network); see README, stubs/.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import java.util.List;
import java.util.function.Consumer;

public class NetworkHooks {
    private static int containerCounter;

    /** Opens a menu without extra data. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> { });
    }

    /** Opens a menu whose extra data is the block position. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /**
     * Builds the server menu with the provider, writes the extra data, then on this JVM's client builds the
     * client menu with the menu type's factory from that data, gives it the server menu's items and shows the
     * screen registered in MenuScreens.
     */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local == null || !ServerGamePacketListenerImpl.reachesLocalClient(List.of(player))) return;
        MenuType<?> type = menu.getType();
        AbstractContainerMenu clientMenu = type.create(id, local.m_150109_(), extraData);
        // the game's content packet: a client slot not sharing the server slot's container takes its item
        for (int i = 0; i < clientMenu.slots.size() && i < menu.slots.size(); i++)
            if (clientMenu.slots.get(i).container != menu.slots.get(i).container)
                clientMenu.slots.get(i).set(menu.slots.get(i).getItem().m_41777_());
        Screen screen = MenuScreens.create(type, clientMenu, local.m_150109_(), containerSupplier.m_5446_());
        if (screen != null) Minecraft.m_91087_().m_91152_(screen);
    }
}
