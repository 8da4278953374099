/*
 * Declares item registry entries under the scp_modern namespace, each a RegistryObject handle
 * built from a registry path and a supplier in one deferred item register. Forge calls the
 * suppliers only once ITEMS is attached to the mod event bus and the item registry event fires, so
 * the handles resolve to real items only after that point.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.item.AntiConcreteCompoundItem;
import com.jaltetec.scp_modern.item.CameraDiskItem;
import com.jaltetec.scp_modern.item.ContainmentAlloyItem;
import com.jaltetec.scp_modern.item.KeycardItem;
import com.jaltetec.scp_modern.item.MagnetiteAlloyItem;
import com.jaltetec.scp_modern.item.ScientistEgg;
import com.jaltetec.scp_modern.item.Scp1023ArcFileItem;
import com.jaltetec.scp_modern.item.Scp1023ArcItem;
import com.jaltetec.scp_modern.item.Scp106SpawnItem;
import com.jaltetec.scp_modern.item.Scp173FileItem;
import com.jaltetec.scp_modern.item.Scp173SpawnItem;
import com.jaltetec.scp_modern.item.Scp999FileItem;
import com.jaltetec.scp_modern.item.Scp999SpawnItem;
import com.jaltetec.scp_modern.item.WrenchItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * All fields below register through this one instance. A path must be unique within it, since
     * a second entry with the same path fails at registration.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "scp_modern");

    /**
     * A plain Item with default properties and no subclass, so it has only the behavior of the
     * base Item class.
     */
    public static final RegistryObject<Item> scp_modern_ICON = ITEMS.register("scp_modern_icon", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SCP_999_ITEM = ITEMS.register("scp_999_item", () -> new Scp999SpawnItem(new Item.Properties()));

    /**
     * Each keycard passes its number straight to the KeycardItem constructor, 1 for keycard_01
     * through 5 for keycard_05. The handle is typed KeycardItem rather than Item, so callers can
     * reach that type's members without a cast.
     */
    public static final RegistryObject<KeycardItem> KEYCARD_01 = ITEMS.register("keycard_01", () -> new KeycardItem(1));
    public static final RegistryObject<KeycardItem> KEYCARD_02 = ITEMS.register("keycard_02", () -> new KeycardItem(2));
    public static final RegistryObject<KeycardItem> KEYCARD_03 = ITEMS.register("keycard_03", () -> new KeycardItem(3));
    public static final RegistryObject<KeycardItem> KEYCARD_04 = ITEMS.register("keycard_04", () -> new KeycardItem(4));
    public static final RegistryObject<KeycardItem> KEYCARD_05 = ITEMS.register("keycard_05", () -> new KeycardItem(5));

    /**
     * The omni card uses the same constructor with 99, well above the 1 to 5 of the numbered
     * cards.
     */
    public static final RegistryObject<KeycardItem> KEYCARD_OMNI = ITEMS.register("keycard_omni", () -> new KeycardItem(99));

    public static final RegistryObject<Item> SCP_173_EGG = ITEMS.register("scp_173_egg", () -> new Scp173SpawnItem(new Item.Properties()));

    /**
     * A method reference such as Scp1023ArcItem::new fits the Supplier only through a no-argument
     * constructor, unlike the lambdas above that pass their own new Item.Properties().
     */
    public static final RegistryObject<Item> SCP_1023_ARC = ITEMS.register("scp_1023_arc", Scp1023ArcItem::new);

    public static final RegistryObject<Item> SCP_173_FILE = ITEMS.register("scp_173_file", Scp173FileItem::new);

    public static final RegistryObject<Item> WRENCH = ITEMS.register("wrench", WrenchItem::new);

    public static final RegistryObject<Item> SCP_999_FILE = ITEMS.register("scp_999_file", Scp999FileItem::new);

    public static final RegistryObject<Item> SCP_1023_ARC_FILE = ITEMS.register("scp_1023_arc_file", Scp1023ArcFileItem::new);

    public static final RegistryObject<Item> CAMERA_DISK = ITEMS.register("camera_disk", CameraDiskItem::new);

    public static final RegistryObject<Item> CONTAINMENT_ALLOY = ITEMS.register("containment_alloy", ContainmentAlloyItem::new);
    public static final RegistryObject<Item> MAGNETITE_ALLOY = ITEMS.register("magnetite_alloy", MagnetiteAlloyItem::new);
    public static final RegistryObject<Item> ANTI_CONCRETE_COMPOUND = ITEMS.register("anti_concrete_compound", AntiConcreteCompoundItem::new);
    /**
     * Typed as plain Item, so code that needs ScientistEgg's own members must cast the result of
     * get().
     */
    public static final RegistryObject<Item> SCIENTIST_EGG = ITEMS.register("scientist_egg", () -> new ScientistEgg(new Item.Properties()));

    public static final RegistryObject<Item> SCP_106_EGG = ITEMS.register("scp_106_egg", () -> new Scp106SpawnItem(new Item.Properties()));
}
