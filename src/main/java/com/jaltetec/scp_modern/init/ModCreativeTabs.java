/*
 * Declares six creative-menu tabs in the scp_modern namespace and lists the mod's blocks and items
 * in each. Every tab is registered on the one CREATIVE_TABS DeferredRegister, whose suppliers run
 * only after that register is attached to an event bus and the registry event fires, so loading
 * this class builds no tab. Each chain passes an icon supplier, a title Component built from a
 * creativetab.scp_modern key, a content lambda and a final build call. The icon supplier and the
 * content lambda both call get() on ModBlocks or ModItems entries only when they are invoked,
 * which relies on those registers having been filled by then.
 */
package com.jaltetec.scp_modern.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields; each is a RegistryObject handle that stays empty until CREATIVE_TABS
 * has run its registrations.
 */
public class ModCreativeTabs {

    /**
     * The generic type ties this register to CreativeModeTab, so the Registries constant it is
     * given must be the creative tab registry key. Each name passed to register below becomes an
     * id such as scp_modern:building_blocks_tab, and ModEntities uses the same scp_modern literal.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "scp_modern");

    /**
     * The icon supplier builds a new ItemStack of METAL each time it is asked, and METAL also
     * appears among the entries, as does every tab's icon item in this file. The content lambda
     * ignores its parameters argument, so the list is the same fixed set whatever those parameters
     * hold.
     */
    public static final RegistryObject<CreativeModeTab> BUILDING_TAB = CREATIVE_TABS.register("building_blocks_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.METAL.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.building_blocks"))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the tab in the order these calls run, so moving a line
                        // moves its block in the grid. Every call in this tab passes a ModBlocks
                        // entry, which output turns into that block's item form. get() would fail
                        // if the block's RegistryObject were still empty, and the lambda's late
                        // execution avoids that.
                        output.m_246326_(ModBlocks.GENERIC_LAMP.get());
                        output.m_246326_(ModBlocks.GENERIC_BRICKS.get());
                        output.m_246326_(ModBlocks.GENERIC_BRICKS_BOTTOM.get());
                        output.m_246326_(ModBlocks.GENERIC_BRICKS_TOP.get());
                        output.m_246326_(ModBlocks.METAL.get());
                        output.m_246326_(ModBlocks.REINFORCED_METAL.get());
                        output.m_246326_(ModBlocks.METAL_WALL.get());
                        output.m_246326_(ModBlocks.METAL_STRIPED_WALL.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_TOP.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_BOTTOM.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_STRIADO.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_BOTTOM_STRIADO.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_TOP_STRIADO.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_STRIADO_HORIZONTAL.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_BOTTOM_STRIADO_HORIZONTAL.get());
                        // Concrete tiles and panels come next, then the HORMIX and HORMEX
                        // families, with each family kept together so related variants sit side by
                        // side.
                        output.m_246326_(ModBlocks.WHITE_CONCRETE_TILES.get());
                        output.m_246326_(ModBlocks.CONCRETE_TILES.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK_STRIADO.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK_STRIADO_HORIZONTAL.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT_STRIADO.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT_STRIADO_HORIZONTAL.get());
                        // HORMIX entries run gray then black, then their STRIADO and
                        // STRIADO_HORIZONTAL forms in the same gray-then-black pairing.
                        output.m_246326_(ModBlocks.HORMIX_GRAY.get());
                        output.m_246326_(ModBlocks.HORMIX_BLACK.get());
                        output.m_246326_(ModBlocks.HORMIX_STRIADO.get());
                        output.m_246326_(ModBlocks.HORMIX_STRIADO_BLACK.get());
                        output.m_246326_(ModBlocks.HORMIX_STRIADO_HORIZONTAL.get());
                        output.m_246326_(ModBlocks.HORMIX_STRIADO_HORIZONTAL_BLACK.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMIX.get());
                        output.m_246326_(ModBlocks.MEDIUM_CONCRETE_PANEL_LIGHT.get());
                        output.m_246326_(ModBlocks.HORMEX_RED.get());
                        output.m_246326_(ModBlocks.HORMEX_BLUE.get());
                        output.m_246326_(ModBlocks.HORMEX_GRAY.get());
                        output.m_246326_(ModBlocks.HORMEX_BEIGE.get());
                        output.m_246326_(ModBlocks.HORMEX_GRAY_TOP.get());
                        output.m_246326_(ModBlocks.HORMEX_BLUE_TOP.get());
                        output.m_246326_(ModBlocks.HORMEX_RED_TOP.get());
                        output.m_246326_(ModBlocks.HORMEX_BEIGE_TOP.get());
                        output.m_246326_(ModBlocks.HORMEX_STRIADO_GREY.get());
                        output.m_246326_(ModBlocks.HORMEX_STRIADO_BLUE.get());
                        output.m_246326_(ModBlocks.HORMEX_STRIADO_RED.get());
                        output.m_246326_(ModBlocks.HOMEX_STRIADO_BLUE_TOP.get());
                        output.m_246326_(ModBlocks.HOMEX_STRIADO_RED_TOP.get());
                        output.m_246326_(ModBlocks.HOMEX_STRIADO_BEIGE_TOP.get());
                        output.m_246326_(ModBlocks.HOMEX_STRIADO_GRAY_TOP.get());
                        // The MEDIUM_HORMEX entries repeat the four colours of the HORMEX group
                        // above, with the plain ones before their TOP forms.
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_GRAY.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_BLUE.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_RED.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_BEIGE.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_GRAY_TOP.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_BLUE_TOP.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_RED_TOP.get());
                        output.m_246326_(ModBlocks.MEDIUM_HORMEX_BEIGE_TOP.get());
                        // HAZARD_STRIPES, then the FLOOR and CEILING entries, end the material
                        // groups before the _STAIRS entries begin.
                        output.m_246326_(ModBlocks.HAZARD_STRIPES.get());
                        output.m_246326_(ModBlocks.FLOOR_TILE_DARK.get());
                        output.m_246326_(ModBlocks.FLOOR_CHECKERBOARD.get());
                        output.m_246326_(ModBlocks.FLOOR_EPOXY.get());
                        output.m_246326_(ModBlocks.CEILING_WHITE_PANEL.get());
                        output.m_246326_(ModBlocks.CEILING_GRAY_PANEL.get());
                        output.m_246326_(ModBlocks.CEILING_METAL_PLANKS.get());
                        output.m_246326_(ModBlocks.CEILING_COFERED.get());
                        output.m_246326_(ModBlocks.CEILING_STAMPED.get());
                        // From here entries are grouped by shape: first every _STAIRS entry, then
                        // the _WALL entries, then the _SLAB entries. Each shape does not sit next
                        // to its own material.
                        output.m_246326_(ModBlocks.GENERIC_BRICK_STAIRS.get());
                        output.m_246326_(ModBlocks.METAL_STAIRS.get());
                        output.m_246326_(ModBlocks.REINFORCED_METAL_STAIRS.get());
                        output.m_246326_(ModBlocks.CONCRETE_TILES_STAIRS.get());
                        output.m_246326_(ModBlocks.WHITE_CONCRETE_TILES_STAIRS.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_STAIRS.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT_STAIRS.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK_STAIRS.get());
                        output.m_246326_(ModBlocks.METAL_STRIPED_WALL_STAIRS.get());
                        output.m_246326_(ModBlocks.HORMIX_GRAY_STAIRS.get());
                        output.m_246326_(ModBlocks.HORMIX_BLACK_STAIRS.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_STAIRS.get());
                        // Names such as METAL_STRIPED_WALL_WALL and HEAVY_WALL_WALL append _WALL
                        // to a material that already ends in WALL. They are separate fields from
                        // METAL_STRIPED_WALL and HEAVY_WALL above.
                        output.m_246326_(ModBlocks.REINFORCED_METAL_WALL.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_WALL.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK_WALL.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT_WALL.get());
                        output.m_246326_(ModBlocks.METAL_STRIPED_WALL_WALL.get());
                        output.m_246326_(ModBlocks.HORMIX_GRAY_WALL.get());
                        output.m_246326_(ModBlocks.HORMIX_BLACK_WALL.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_WALL.get());
                        output.m_246326_(ModBlocks.CONCRETE_TILES_SLAB.get());
                        output.m_246326_(ModBlocks.WHITE_CONCRETE_TILES_SLAB.get());
                        output.m_246326_(ModBlocks.HORMIX_GRAY_SLAB.get());
                        output.m_246326_(ModBlocks.HORMIX_BLACK_SLAB.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_DARK_SLAB.get());
                        output.m_246326_(ModBlocks.CONCRETE_PANEL_LIGHT_SLAB.get());
                        output.m_246326_(ModBlocks.METAL_STRIPED_WALL_SLAB.get());
                        output.m_246326_(ModBlocks.HEAVY_WALL_SLAB.get());
                        // BLOOD_BRICKS breaks the shape grouping: the base block and its _STAIRS,
                        // _WALL and _SLAB entries are kept together as the last four slots.
                        output.m_246326_(ModBlocks.BLOOD_BRICKS.get());
                        output.m_246326_(ModBlocks.BLOOD_BRICKS_STAIRS.get());
                        output.m_246326_(ModBlocks.BLOOD_BRICKS_WALL.get());
                        output.m_246326_(ModBlocks.BLOOD_BRICKS_SLAB.get());
                    }).m_257652_());

    /**
     * Materials tab; its icon and all four entries come from ModItems, so it needs nothing from
     * ModBlocks.
     */
    public static final RegistryObject<CreativeModeTab> MATERIALS_TAB = CREATIVE_TABS.register("materials_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.CONTAINMENT_ALLOY.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.materials"))
                    .m_257501_((parameters, output) -> {
                        // WRENCH takes the first slot, ahead of the CONTAINMENT_ALLOY icon item.
                        output.m_246326_(ModItems.WRENCH.get());
                        output.m_246326_(ModItems.CONTAINMENT_ALLOY.get());
                        output.m_246326_(ModItems.MAGNETITE_ALLOY.get());
                        output.m_246326_(ModItems.ANTI_CONCRETE_COMPOUND.get());
                    }).m_257652_());

    /**
     * Entity tab, with SCP_999_ITEM as its icon. ModEntities registers SCP_173, SCP_106 and
     * SCIENTIST_A types whose names match the _EGG entries here, but nothing in this file connects
     * these items to those types.
     */
    public static final RegistryObject<CreativeModeTab> SCP_TAB = CREATIVE_TABS.register("scp_entities_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.SCP_999_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.scp_entities"))
                    .m_257501_((parameters, output) -> {
                        // SCP_1023_ARC is listed first, so the first slot differs from the icon
                        // item, which comes second.
                        output.m_246326_(ModItems.SCP_1023_ARC.get());
                        output.m_246326_(ModItems.SCP_999_ITEM.get());
                        output.m_246326_(ModItems.SCP_173_EGG.get());
						output.m_246326_(ModItems.SCP_106_EGG.get());
                        output.m_246326_(ModItems.SCIENTIST_EGG.get());
                    }).m_257652_());

    /**
     * Decorative tab with OFFICE_CHAIR as its icon. All of its entries are ModBlocks entries,
     * added through their item form as in the building tab.
     */
    public static final RegistryObject<CreativeModeTab> DECORATIVE_TAB = CREATIVE_TABS.register("decorative_blocks_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.OFFICE_CHAIR.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.decorative_blocks"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModBlocks.DYNAMIC_SIGN.get());
                        output.m_246326_(ModBlocks.TABLE.get());
                        output.m_246326_(ModBlocks.TABLE_OFFICE.get());
                        output.m_246326_(ModBlocks.OFFICE_PC.get());
                        output.m_246326_(ModBlocks.OFFICE_CHAIR.get());
                        output.m_246326_(ModBlocks.PLANTER.get());
                        output.m_246326_(ModBlocks.OFFICE_PANEL.get());
                        output.m_246326_(ModBlocks.WAITING_BENCH.get());
                        output.m_246326_(ModBlocks.CHART_SCP.get());
                        output.m_246326_(ModBlocks.DUCTS.get());
                        output.m_246326_(ModBlocks.DUCTS_HORIZONTAL.get());
                        output.m_246326_(ModBlocks.PIPELINE.get());
                        output.m_246326_(ModBlocks.BIG_LAMP.get());
                        output.m_246326_(ModBlocks.ALARM.get());
						output.m_246326_(ModBlocks.INDUSTRIAL_LAMP.get());
						output.m_246326_(ModBlocks.PANEL_LED.get());
						output.m_246326_(ModBlocks.DRAWERS.get());
						output.m_246326_(ModBlocks.SCP_SERVERS.get());
						output.m_246326_(ModBlocks.AIR_CONDITIONING.get());
                        output.m_246326_(ModBlocks.SHELVES.get());
                        output.m_246326_(ModBlocks.CONTROL_PANEL.get());
                        output.m_246326_(ModBlocks.BOOKSHELF.get());   
                        output.m_246326_(ModBlocks.INFORMATION_SCREEN.get());
                        output.m_246326_(ModBlocks.STEP_SCREEN.get());
                        output.m_246326_(ModBlocks.WALL_NOTES.get());
                        output.m_246326_(ModBlocks.SCATTERED_DOCUMENTS.get());
                        // BLOOD and BLOOD_UP are separate entries from BLOOD_BRICKS, which is
                        // listed in the building tab.
                        output.m_246326_(ModBlocks.BLOOD.get());
                        output.m_246326_(ModBlocks.BLOOD_UP.get());
                        output.m_246326_(ModBlocks.CORROSION_BLOCK.get());
                        output.m_246326_(ModBlocks.CORROSION_LAYER.get());
                        output.m_246326_(ModBlocks.ANNOUNCEMENT_INTERCOM.get());
                        output.m_246326_(ModBlocks.INTERCOM_REPORT.get());
                        output.m_246326_(ModBlocks.MICROPHONE.get());
                        output.m_246326_(ModBlocks.CORPSE.get());
                        output.m_246326_(ModBlocks.CORPSE_B.get());
                    }).m_257652_());

    /**
     * Functional tab, the only one that mixes ModBlocks and ModItems entries, so its content
     * lambda needs both registers filled before it runs.
     */
    public static final RegistryObject<CreativeModeTab> FUNCTIONAL_TAB = CREATIVE_TABS.register("functional_blocks_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.DOOR_EXPRESO.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.functional_blocks"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModBlocks.DOOR_EXPRESO.get());
                        output.m_246326_(ModBlocks.DOOR_EXPRESO_UNI.get());
                        output.m_246326_(ModBlocks.GATE_A.get());
                        output.m_246326_(ModBlocks.HIGH_CONTAINMENT_DOOR.get());
                        output.m_246326_(ModBlocks.HEAVY_CONTAINMENT_DOOR.get());
                        output.m_246326_(ModBlocks.HERMETIC_DOOR.get());
                        output.m_246326_(ModBlocks.CONTAINMENT_CAPSULE.get());
                        output.m_246326_(ModBlocks.REDSTONE_TRANSMITTER.get());
						output.m_246326_(ModBlocks.REDSTONE_RECEIVER.get());
						output.m_246326_(ModBlocks.SCP_BUTTON.get());
                        // Reader blocks are listed in tiers 01 to 05 then OMNI, and the keycards
                        // that follow use the same tiers in the same order. Adding a tier
                        // therefore means adding a line to each run.
                        output.m_246326_(ModBlocks.READER_01.get());
                        output.m_246326_(ModBlocks.READER_02.get());
                        output.m_246326_(ModBlocks.READER_03.get());
						output.m_246326_(ModBlocks.READER_04.get());
						output.m_246326_(ModBlocks.READER_05.get());
						output.m_246326_(ModBlocks.READER_OMNI.get());   
                        output.m_246326_(ModItems.KEYCARD_01.get());
                        output.m_246326_(ModItems.KEYCARD_02.get());
                        output.m_246326_(ModItems.KEYCARD_03.get());
						output.m_246326_(ModItems.KEYCARD_04.get());
						output.m_246326_(ModItems.KEYCARD_05.get());
                        output.m_246326_(ModItems.KEYCARD_OMNI.get());
						// SECURITY_MONITOR and SECURITY_CAMERA are blocks placed between the
						// keycard items and the CAMERA_DISK item, which takes the last slot.
						output.m_246326_(ModBlocks.SECURITY_MONITOR.get());
						output.m_246326_(ModBlocks.SECURITY_CAMERA.get());
                        output.m_246326_(ModItems.CAMERA_DISK.get());
                    }).m_257652_());

    /**
     * Files tab with SCP_173_FILE as its icon, while SCP_999_FILE takes the first slot. All three
     * entries come from ModItems.
     */
    public static final RegistryObject<CreativeModeTab> SCP_FILES_TAB = CREATIVE_TABS.register("scp_files_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.SCP_173_FILE.get()))
                    .m_257941_(Component.m_237115_("creativetab.scp_modern.scp_files"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.SCP_999_FILE.get());
                        output.m_246326_(ModItems.SCP_173_FILE.get());
						output.m_246326_(ModItems.SCP_1023_ARC_FILE.get());
                    }).m_257652_());
							
}
