/*
 * Registers menu types in a deferred register under the scp_modern namespace, one RegistryObject
 * per menu class. Each type is built with IForgeMenuType.create, whose factory receives the window
 * id, the player inventory and a FriendlyByteBuf. This lets the client rebuild a menu from extra
 * data the server writes when it opens the menu. As with items, the suppliers run only once MENUS
 * is attached to the mod event bus and the registry event fires.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.screen.CameraDiskMenu;
import com.jaltetec.scp_modern.screen.DynamicSignMenu;
import com.jaltetec.scp_modern.screen.MicrophoneMenu;
import com.jaltetec.scp_modern.screen.RedstoneReceiverMenu;
import com.jaltetec.scp_modern.screen.RedstoneTransmitterMenu;
import com.jaltetec.scp_modern.screen.Scp1023ArcFileMenu;
import com.jaltetec.scp_modern.screen.Scp173FileMenu;
import com.jaltetec.scp_modern.screen.Scp999FileMenu;
import com.jaltetec.scp_modern.screen.SecurityMonitorMenu;
import com.jaltetec.scp_modern.screen.StepScreenEditMenu;
import com.jaltetec.scp_modern.screen.StepScreenMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    /**
     * The wildcard type argument lets menu types of different menu classes share this one
     * register.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "scp_modern");

    /**
     * RedstoneTransmitterMenu::new, like every constructor reference below, must resolve to a
     * constructor taking an int, an Inventory and a FriendlyByteBuf, or this line would not
     * compile.
     */
    public static final RegistryObject<MenuType<RedstoneTransmitterMenu>> REDSTONE_TRANSMITTER =
            MENUS.register("redstone_transmitter", () -> IForgeMenuType.create(RedstoneTransmitterMenu::new));

    public static final RegistryObject<MenuType<RedstoneReceiverMenu>> REDSTONE_RECEIVER =
            MENUS.register("redstone_receiver", () -> IForgeMenuType.create(RedstoneReceiverMenu::new));

    public static final RegistryObject<MenuType<Scp173FileMenu>> SCP_173_FILE =
            MENUS.register("scp_173_file", () -> IForgeMenuType.create(Scp173FileMenu::new));

    public static final RegistryObject<MenuType<Scp999FileMenu>> SCP_999_FILE =
            MENUS.register("scp_999_file", () -> IForgeMenuType.create(Scp999FileMenu::new));

    public static final RegistryObject<MenuType<Scp1023ArcFileMenu>> SCP_1023_ARC_FILE =
            MENUS.register("scp_1023_arc_file", () -> IForgeMenuType.create(Scp1023ArcFileMenu::new));

    /**
     * Shares the path camera_disk with the item of that name. Paths need to be unique only within
     * one registry, so the two do not clash.
     */
    public static final RegistryObject<MenuType<CameraDiskMenu>> CAMERA_DISK =
            MENUS.register("camera_disk", () -> IForgeMenuType.create(CameraDiskMenu::new));

    public static final RegistryObject<MenuType<SecurityMonitorMenu>> SECURITY_MONITOR =
            MENUS.register("security_monitor", () -> IForgeMenuType.create(SecurityMonitorMenu::new));

    public static final RegistryObject<MenuType<DynamicSignMenu>> DYNAMIC_SIGN =
            MENUS.register("dynamic_sign", () -> IForgeMenuType.create(DynamicSignMenu::new));

    public static final RegistryObject<MenuType<MicrophoneMenu>> MICROPHONE =
            MENUS.register("microphone", () -> IForgeMenuType.create(MicrophoneMenu::new));

    public static final RegistryObject<MenuType<StepScreenMenu>> STEP_SCREEN =
            MENUS.register("step_screen", () -> IForgeMenuType.create(StepScreenMenu::new));

    /**
     * The step screen and its edit view are separate menu types with separate paths, so whoever
     * opens a menu picks which one the player gets.
     */
    public static final RegistryObject<MenuType<StepScreenEditMenu>> STEP_SCREEN_EDIT =
            MENUS.register("step_screen_edit", () -> IForgeMenuType.create(StepScreenEditMenu::new));
}
