// Stand-in for Minecraft 1.20.1's MenuType (net.minecraft.world.inventory); see README, stubs/.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

/** A kind of menu with the factory that builds it (on the client, from the opening buffer when the factory takes one). */
public class MenuType<T extends AbstractContainerMenu> {
    // host side: the 27-slot chest menu (ChestMenu.m_39237_)
    public static final MenuType<ChestMenu> GENERIC_9x3 =
            BuiltInRegistries.vanilla(Registries.MENU, "generic_9x3", new MenuType<>(ChestMenu::threeRows));

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    // host side

    /** Builds the menu (client side, or without extra data). */
    public T create(int id, Inventory inventory) {
        return constructor.create(id, inventory);
    }

    /** Builds the menu from the extra data the server wrote when opening it (Forge's IContainerFactory). */
    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<?> factory) {
            @SuppressWarnings("unchecked") T menu = (T) factory.create(id, inventory, extraData);
            return menu;
        }
        return create(id, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
