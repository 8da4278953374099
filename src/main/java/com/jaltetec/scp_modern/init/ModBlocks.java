/*
 * Registers the mod's blocks, and the item that places each one, with Forge under the scp_modern
 * namespace. Every block entry gives Forge a constructor reference. Every item entry gives it a
 * lambda that wraps the matching block in an item, and the item is filed under the same path, so
 * block and item share one full id. Nothing is built while this class loads: the suppliers run
 * only when Forge fires its registry events, blocks first and items after, which is why an item
 * lambda may call get() on its block. The public static fields are the handles through which the
 * registered objects are reached once those events have run.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.block.AirConditioningBlock;
import com.jaltetec.scp_modern.block.AlarmBlock;
import com.jaltetec.scp_modern.block.AnnouncementIntercomBlock;
import com.jaltetec.scp_modern.block.BigLampBlock;
import com.jaltetec.scp_modern.block.BloodBlock;
import com.jaltetec.scp_modern.block.BloodBricksBlock;
import com.jaltetec.scp_modern.block.BloodBricksSlabBlock;
import com.jaltetec.scp_modern.block.BloodBricksStairsBlock;
import com.jaltetec.scp_modern.block.BloodBricksWallBlock;
import com.jaltetec.scp_modern.block.BloodUpBlock;
import com.jaltetec.scp_modern.block.BookshelfBlock;
import com.jaltetec.scp_modern.block.CardReader01Block;
import com.jaltetec.scp_modern.block.CardReader02Block;
import com.jaltetec.scp_modern.block.CardReader03Block;
import com.jaltetec.scp_modern.block.CardReader04Block;
import com.jaltetec.scp_modern.block.CardReader05Block;
import com.jaltetec.scp_modern.block.CardReaderOmniBlock;
import com.jaltetec.scp_modern.block.CeilingCoferedBlock;
import com.jaltetec.scp_modern.block.CeilingGrayPanelBlock;
import com.jaltetec.scp_modern.block.CeilingMetalPlanksBlock;
import com.jaltetec.scp_modern.block.CeilingStampedBlock;
import com.jaltetec.scp_modern.block.CeilingWhitePanelBlock;
import com.jaltetec.scp_modern.block.ChartScpBlock;
import com.jaltetec.scp_modern.block.ConcretePanelBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkSlabBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkStairsBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkStriadoBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkStriadoHorizontalBlock;
import com.jaltetec.scp_modern.block.ConcretePanelDarkWallBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightSlabBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightStairsBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightStriadoBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightStriadoHorizontalBlock;
import com.jaltetec.scp_modern.block.ConcretePanelLightWallBlock;
import com.jaltetec.scp_modern.block.ConcretePanelStairsBlock;
import com.jaltetec.scp_modern.block.ConcretePanelWallBlock;
import com.jaltetec.scp_modern.block.ConcreteTilesBlock;
import com.jaltetec.scp_modern.block.ConcreteTilesSlabBlock;
import com.jaltetec.scp_modern.block.ConcreteTilesStairsBlock;
import com.jaltetec.scp_modern.block.ContainmentCapsuleBlock;
import com.jaltetec.scp_modern.block.ControlPanelBlock;
import com.jaltetec.scp_modern.block.CorpseBBlock;
import com.jaltetec.scp_modern.block.CorpseBlock;
import com.jaltetec.scp_modern.block.CorrosionBlock;
import com.jaltetec.scp_modern.block.CorrosionLayerBlock;
import com.jaltetec.scp_modern.block.DoorExpresoBlock;
import com.jaltetec.scp_modern.block.DoorExpresoUniBlock;
import com.jaltetec.scp_modern.block.DrawersBlock;
import com.jaltetec.scp_modern.block.DuctsBlock;
import com.jaltetec.scp_modern.block.DuctsHorizontalBlock;
import com.jaltetec.scp_modern.block.FloorCheckerboardBlock;
import com.jaltetec.scp_modern.block.FloorEpoxyBlock;
import com.jaltetec.scp_modern.block.FloorTileDarkBlock;
import com.jaltetec.scp_modern.block.GateABlock;
import com.jaltetec.scp_modern.block.GenericBrickStairsBlock;
import com.jaltetec.scp_modern.block.GenericBricksBlock;
import com.jaltetec.scp_modern.block.GenericBricksBottomBlock;
import com.jaltetec.scp_modern.block.GenericBricksTopBlock;
import com.jaltetec.scp_modern.block.GenericLampBlock;
import com.jaltetec.scp_modern.block.HazardStripesBlock;
import com.jaltetec.scp_modern.block.HeavyContainmentDoorBlock;
import com.jaltetec.scp_modern.block.HeavyWallBlock;
import com.jaltetec.scp_modern.block.HeavyWallBottomBlock;
import com.jaltetec.scp_modern.block.HeavyWallBottomStriadoBlock;
import com.jaltetec.scp_modern.block.HeavyWallBottomStriadoHorizontalBlock;
import com.jaltetec.scp_modern.block.HeavyWallSlabBlock;
import com.jaltetec.scp_modern.block.HeavyWallStairsBlock;
import com.jaltetec.scp_modern.block.HeavyWallStriadoBlock;
import com.jaltetec.scp_modern.block.HeavyWallStriadoHorizontalBlock;
import com.jaltetec.scp_modern.block.HeavyWallTopBlock;
import com.jaltetec.scp_modern.block.HeavyWallTopStriadoBlock;
import com.jaltetec.scp_modern.block.HeavyWallWallBlock;
import com.jaltetec.scp_modern.block.HermeticDoorBlock;
import com.jaltetec.scp_modern.block.HighContainmentDoorBlock;
import com.jaltetec.scp_modern.block.HomexStriadoBeigeTopBlock;
import com.jaltetec.scp_modern.block.HomexStriadoBlueTopBlock;
import com.jaltetec.scp_modern.block.HomexStriadoGrayTopBlock;
import com.jaltetec.scp_modern.block.HomexStriadoRedTopBlock;
import com.jaltetec.scp_modern.block.HormexBeigeBlock;
import com.jaltetec.scp_modern.block.HormexBeigeTopBlock;
import com.jaltetec.scp_modern.block.HormexBlueBlock;
import com.jaltetec.scp_modern.block.HormexBlueTopBlock;
import com.jaltetec.scp_modern.block.HormexGrayBlock;
import com.jaltetec.scp_modern.block.HormexGrayTopBlock;
import com.jaltetec.scp_modern.block.HormexRedBlock;
import com.jaltetec.scp_modern.block.HormexRedTopBlock;
import com.jaltetec.scp_modern.block.HormexStriadoBlueBlock;
import com.jaltetec.scp_modern.block.HormexStriadoGreyBlock;
import com.jaltetec.scp_modern.block.HormexStriadoRedBlock;
import com.jaltetec.scp_modern.block.HormixBlackBlock;
import com.jaltetec.scp_modern.block.HormixBlackSlabBlock;
import com.jaltetec.scp_modern.block.HormixBlackStairsBlock;
import com.jaltetec.scp_modern.block.HormixBlackWallBlock;
import com.jaltetec.scp_modern.block.HormixGrayBlock;
import com.jaltetec.scp_modern.block.HormixGraySlabBlock;
import com.jaltetec.scp_modern.block.HormixGrayStairsBlock;
import com.jaltetec.scp_modern.block.HormixGrayWallBlock;
import com.jaltetec.scp_modern.block.HormixStriadoBlackBlock;
import com.jaltetec.scp_modern.block.HormixStriadoBlock;
import com.jaltetec.scp_modern.block.HormixStriadoHorizontalBlackBlock;
import com.jaltetec.scp_modern.block.HormixStriadoHorizontalBlock;
import com.jaltetec.scp_modern.block.IndustrialLampBlock;
import com.jaltetec.scp_modern.block.InformationScreenBlock;
import com.jaltetec.scp_modern.block.IntercomReportBlock;
import com.jaltetec.scp_modern.block.MediumConcretePanelLightBlock;
import com.jaltetec.scp_modern.block.MediumHormexBeigeBlock;
import com.jaltetec.scp_modern.block.MediumHormexBeigeTopBlock;
import com.jaltetec.scp_modern.block.MediumHormexBlueBlock;
import com.jaltetec.scp_modern.block.MediumHormexBlueTopBlock;
import com.jaltetec.scp_modern.block.MediumHormexGrayBlock;
import com.jaltetec.scp_modern.block.MediumHormexGrayTopBlock;
import com.jaltetec.scp_modern.block.MediumHormexRedBlock;
import com.jaltetec.scp_modern.block.MediumHormexRedTopBlock;
import com.jaltetec.scp_modern.block.MediumHormixBlock;
import com.jaltetec.scp_modern.block.MetalBlock;
import com.jaltetec.scp_modern.block.MetalStairsBlock;
import com.jaltetec.scp_modern.block.MetalStripedWallBlock;
import com.jaltetec.scp_modern.block.MetalStripedWallSlabBlock;
import com.jaltetec.scp_modern.block.MetalStripedWallStairsBlock;
import com.jaltetec.scp_modern.block.MetalStripedWallWallBlock;
import com.jaltetec.scp_modern.block.MetalWallBlock;
import com.jaltetec.scp_modern.block.MicrophoneBlock;
import com.jaltetec.scp_modern.block.OfficeChairBlock;
import com.jaltetec.scp_modern.block.OfficePanelBlock;
import com.jaltetec.scp_modern.block.OfficePcBlock;
import com.jaltetec.scp_modern.block.PanelLedBlock;
import com.jaltetec.scp_modern.block.PipelineBlock;
import com.jaltetec.scp_modern.block.PlanterBlock;
import com.jaltetec.scp_modern.block.RedstoneReceiverBlock;
import com.jaltetec.scp_modern.block.RedstoneTransmitterBlock;
import com.jaltetec.scp_modern.block.ReinforcedMetalBlock;
import com.jaltetec.scp_modern.block.ReinforcedMetalStairsBlock;
import com.jaltetec.scp_modern.block.ReinforcedMetalWallBlock;
import com.jaltetec.scp_modern.block.ScatteredDocumentsBlock;
import com.jaltetec.scp_modern.block.ScpButtonBlock;
import com.jaltetec.scp_modern.block.ScpServersBlock;
import com.jaltetec.scp_modern.block.SecurityCameraBlock;
import com.jaltetec.scp_modern.block.SecurityMonitorBlock;
import com.jaltetec.scp_modern.block.ShelvesBlock;
import com.jaltetec.scp_modern.block.StepScreenBlock;
import com.jaltetec.scp_modern.block.TableBlock;
import com.jaltetec.scp_modern.block.TableOfficeBlock;
import com.jaltetec.scp_modern.block.WaitingBenchBlock;
import com.jaltetec.scp_modern.block.WallNotesBlock;
import com.jaltetec.scp_modern.block.WhiteConcreteTilesBlock;
import com.jaltetec.scp_modern.block.WhiteConcreteTilesSlabBlock;
import com.jaltetec.scp_modern.block.WhiteConcreteTilesStairsBlock;
import com.jaltetec.scp_modern.item.SecurityMonitorBlockItem;
import com.jaltetec.scp_modern.signals.DynamicSignBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All the work is done in static field initialisers, which Java runs once, top to bottom, when the
 * class is first initialised. That single pass queues every entry below with one of the two
 * registers. No block or item is constructed during the pass; only its supplier is stored. Loading
 * the class therefore does not depend on game state, and it does not by itself put anything into
 * the game.
 */
public class ModBlocks {
    /**
     * Blocks go under the scp_modern namespace, so the entry registered as door_expreso gets the
     * full id scp_modern:door_expreso. This field must stay above every BLOCKS.register call.
     * Static initialisers run in textual order, so an entry above it would not compile when it
     * names BLOCKS directly, and through a qualified name it would read null. The register stays
     * inert until its register method is called with the mod event bus. Until then no entry here
     * exists in the game, and get() on any of these fields throws.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "scp_modern");

    /**
     * Items use a second register with the same namespace literal as BLOCKS. Forge keeps the block
     * and item registries apart, so a block and an item filed under the same path do not clash;
     * they simply end up with equal ids. Changing the literal in only one of the two registers
     * would split each block and its item into different namespaces, and any asset or command that
     * expects them to match would then point at the wrong one.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "scp_modern");

    /**
     * DoorExpresoBlock::new serves as the Supplier of Block, which requires that class to have a
     * no-argument constructor. Forge calls the supplier once, during the block registry event.
     * From then on the RegistryObject resolves to that single instance. Every door placed in a
     * world is a state of this one object, not a separate Block.
     */
    public static final RegistryObject<Block> DOOR_EXPRESO =
            BLOCKS.register("door_expreso", DoorExpresoBlock::new);

    /**
     * The lambda names DOOR_EXPRESO by its simple name, and Java rejects that as an illegal
     * forward reference unless the block field is declared above. This is why each item field
     * follows its block. Inside the lambda, get() runs only during the item registry event, after
     * the blocks exist; calling it directly in the initialiser would throw. An empty
     * Item.Properties leaves the defaults in place, such as a stack limit of 64. As a BlockItem,
     * the result is recorded as its block's item, which is what the block's asItem lookup then
     * returns.
     */
    public static final RegistryObject<Item> DOOR_EXPRESO_ITEM =
            ITEMS.register("door_expreso", () -> new BlockItem(DOOR_EXPRESO.get(), new Item.Properties()));

    /**
     * Registry paths may hold only lowercase letters, digits and the characters underscore,
     * hyphen, dot and slash. A path such as Gate_A would make building the ResourceLocation throw,
     * and because that happens during static initialisation it would fail the whole class, not
     * just this entry.
     */
    public static final RegistryObject<Block> GATE_A =
            BLOCKS.register("gate_a", GateABlock::new);

    /**
     * Because the item uses the block's path, the item id is scp_modern:gate_a, and that is the
     * name commands such as give use to hand out the placeable item for this block.
     */
    public static final RegistryObject<Item> GATE_A_ITEM =
            ITEMS.register("gate_a", () -> new BlockItem(GATE_A.get(), new Item.Properties()));

    /**
     * Saved chunks record block states by registry name. Renaming high_containment_door after
     * worlds exist would leave every placed copy with a name that no longer resolves when those
     * worlds load, so the path string is effectively permanent once the block has shipped.
     */
    public static final RegistryObject<Block> HIGH_CONTAINMENT_DOOR =
            BLOCKS.register("high_containment_door", HighContainmentDoorBlock::new);

    /**
     * Item stacks in inventories and containers are saved by item id as well. A rename of this
     * path affects stacks held by players, not just blocks already placed.
     */
    public static final RegistryObject<Item> HIGH_CONTAINMENT_DOOR_ITEM =
            ITEMS.register("high_containment_door", () -> new BlockItem(HIGH_CONTAINMENT_DOOR.get(), new Item.Properties()));

    /**
     * This entry only supplies the instance; any coupling with REDSTONE_RECEIVER below is made in
     * the block classes, not here. Both are registered the same way as every decorative block in
     * the file.
     */
    public static final RegistryObject<Block> REDSTONE_TRANSMITTER =
            BLOCKS.register("redstone_transmitter", RedstoneTransmitterBlock::new);

    public static final RegistryObject<Item> REDSTONE_TRANSMITTER_ITEM =
            ITEMS.register("redstone_transmitter", () -> new BlockItem(REDSTONE_TRANSMITTER.get(), new Item.Properties()));

    /**
     * Ids come from the path string, not from where the field sits in the source. This pair could
     * be moved anywhere in the class without changing its id, provided the item field still
     * follows the block field.
     */
    public static final RegistryObject<Block> REDSTONE_RECEIVER =
        BLOCKS.register("redstone_receiver", RedstoneReceiverBlock::new);

    public static final RegistryObject<Item> REDSTONE_RECEIVER_ITEM =
            ITEMS.register("redstone_receiver", () -> new BlockItem(REDSTONE_RECEIVER.get(), new Item.Properties()));

    /**
     * A bare path such as table is safe from collisions, because the full id carries the
     * scp_modern namespace and cannot match a vanilla or other mod entry with the same path.
     */
    public static final RegistryObject<Block> TABLE =
            BLOCKS.register("table", TableBlock::new);

    public static final RegistryObject<Item> TABLE_ITEM =
            ITEMS.register("table", () -> new BlockItem(TABLE.get(), new Item.Properties()));

    /**
     * Only the method reference is evaluated here, so a constructor that throws in
     * TableOfficeBlock would surface during the block registry event rather than when this class
     * loads. The stack trace would then point into Forge's event dispatch instead of this line.
     */
    public static final RegistryObject<Block> TABLE_OFFICE =
            BLOCKS.register("table_office", TableOfficeBlock::new);

    public static final RegistryObject<Item> TABLE_OFFICE_ITEM =
            ITEMS.register("table_office", () -> new BlockItem(TABLE_OFFICE.get(), new Item.Properties()));

    public static final RegistryObject<Block> OFFICE_PC =
            BLOCKS.register("office_pc", OfficePcBlock::new);

    public static final RegistryObject<Item> OFFICE_PC_ITEM =
            ITEMS.register("office_pc", () -> new BlockItem(OFFICE_PC.get(), new Item.Properties()));

    public static final RegistryObject<Block> OFFICE_CHAIR =
            BLOCKS.register("office_chair", OfficeChairBlock::new);

    public static final RegistryObject<Item> OFFICE_CHAIR_ITEM =
            ITEMS.register("office_chair", () -> new BlockItem(OFFICE_CHAIR.get(), new Item.Properties()));

    /**
     * The card readers use one class per path, reader_01 to reader_05 plus reader_omni. The field
     * names drop the CardReader prefix that the classes carry, so when tracing from a placed
     * reader to its code, search by the class name, not the field.
     */
    public static final RegistryObject<Block> READER_01 =
            BLOCKS.register("reader_01", CardReader01Block::new);

    public static final RegistryObject<Item> READER_01_ITEM =
            ITEMS.register("reader_01", () -> new BlockItem(READER_01.get(), new Item.Properties()));

    public static final RegistryObject<Block> READER_02 =
            BLOCKS.register("reader_02", CardReader02Block::new);

    public static final RegistryObject<Item> READER_02_ITEM =
            ITEMS.register("reader_02", () -> new BlockItem(READER_02.get(), new Item.Properties()));

    public static final RegistryObject<Block> READER_03 =
            BLOCKS.register("reader_03", CardReader03Block::new);

    public static final RegistryObject<Item> READER_03_ITEM =
            ITEMS.register("reader_03", () -> new BlockItem(READER_03.get(), new Item.Properties()));

    public static final RegistryObject<Block> READER_04 =
            BLOCKS.register("reader_04", CardReader04Block::new);

    public static final RegistryObject<Item> READER_04_ITEM =
            ITEMS.register("reader_04", () -> new BlockItem(READER_04.get(), new Item.Properties()));

    public static final RegistryObject<Block> READER_05 =
            BLOCKS.register("reader_05", CardReader05Block::new);

    public static final RegistryObject<Item> READER_05_ITEM =
            ITEMS.register("reader_05", () -> new BlockItem(READER_05.get(), new Item.Properties()));

    public static final RegistryObject<Block> READER_OMNI =
            BLOCKS.register("reader_omni", CardReaderOmniBlock::new);

    public static final RegistryObject<Item> READER_OMNI_ITEM =
            ITEMS.register("reader_omni", () -> new BlockItem(READER_OMNI.get(), new Item.Properties()));

    public static final RegistryObject<Block> PLANTER =
            BLOCKS.register("planter", PlanterBlock::new);

    public static final RegistryObject<Item> PLANTER_ITEM =
            ITEMS.register("planter", () -> new BlockItem(PLANTER.get(), new Item.Properties()));

    public static final RegistryObject<Block> WAITING_BENCH =
            BLOCKS.register("waiting_bench", WaitingBenchBlock::new);

    public static final RegistryObject<Item> WAITING_BENCH_ITEM =
            ITEMS.register("waiting_bench", () -> new BlockItem(WAITING_BENCH.get(), new Item.Properties()));

    public static final RegistryObject<Block> CHART_SCP =
            BLOCKS.register("chart_scp", ChartScpBlock::new);

    public static final RegistryObject<Item> CHART_SCP_ITEM =
            ITEMS.register("chart_scp", () -> new BlockItem(CHART_SCP.get(), new Item.Properties()));

    public static final RegistryObject<Block> INDUSTRIAL_LAMP =
            BLOCKS.register("industrial_lamp", IndustrialLampBlock::new);

    public static final RegistryObject<Item> INDUSTRIAL_LAMP_ITEM =
            ITEMS.register("industrial_lamp", () -> new BlockItem(INDUSTRIAL_LAMP.get(), new Item.Properties()));

    public static final RegistryObject<Block> SCP_SERVERS =
            BLOCKS.register("scp_servers", ScpServersBlock::new);

    public static final RegistryObject<Item> SCP_SERVERS_ITEM =
            ITEMS.register("scp_servers", () -> new BlockItem(SCP_SERVERS.get(), new Item.Properties()));

    public static final RegistryObject<Block> SHELVES =
            BLOCKS.register("shelves", ShelvesBlock::new);

    public static final RegistryObject<Item> SHELVES_ITEM =
            ITEMS.register("shelves", () -> new BlockItem(SHELVES.get(), new Item.Properties()));

    public static final RegistryObject<Block> BOOKSHELF =
            BLOCKS.register("bookshelf", BookshelfBlock::new);

    public static final RegistryObject<Item> BOOKSHELF_ITEM =
            ITEMS.register("bookshelf", () -> new BlockItem(BOOKSHELF.get(), new Item.Properties()));

    /**
     * The camera's item is a plain BlockItem. Of the two security entries, only SECURITY_MONITOR
     * further down gets a dedicated item class.
     */
    public static final RegistryObject<Block> SECURITY_CAMERA =
            BLOCKS.register("security_camera", SecurityCameraBlock::new);

    public static final RegistryObject<Item> SECURITY_CAMERA_ITEM =
            ITEMS.register("security_camera", () -> new BlockItem(SECURITY_CAMERA.get(), new Item.Properties()));

    public static final RegistryObject<Block> INFORMATION_SCREEN =
            BLOCKS.register("information_screen", InformationScreenBlock::new);

    public static final RegistryObject<Item> INFORMATION_SCREEN_ITEM =
            ITEMS.register("information_screen", () -> new BlockItem(INFORMATION_SCREEN.get(), new Item.Properties()));

    /**
     * Full blocks like concrete_tiles are separate registry entries from their stairs and slab
     * forms further down. Each form has its own class and its own id, and nothing in this file
     * ties a variant to its base block, so each needs its own model, blockstate and language entry
     * keyed by its own path.
     */
    public static final RegistryObject<Block> CONCRETE_TILES =
            BLOCKS.register("concrete_tiles", ConcreteTilesBlock::new);

    public static final RegistryObject<Item> CONCRETE_TILES_ITEM =
            ITEMS.register("concrete_tiles", () -> new BlockItem(CONCRETE_TILES.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL =
            BLOCKS.register("concrete_panel", ConcretePanelBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_ITEM =
            ITEMS.register("concrete_panel", () -> new BlockItem(CONCRETE_PANEL.get(), new Item.Properties()));

    /**
     * hormex_gray and hormix_gray, registered next, differ by one letter. They are distinct blocks
     * with distinct classes. A typo that swaps the two compiles cleanly and silently refers to the
     * other block.
     */
    public static final RegistryObject<Block> HORMEX_GRAY =
            BLOCKS.register("hormex_gray", HormexGrayBlock::new);

    public static final RegistryObject<Item> HORMEX_GRAY_ITEM =
            ITEMS.register("hormex_gray", () -> new BlockItem(HORMEX_GRAY.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_GRAY =
            BLOCKS.register("hormix_gray", HormixGrayBlock::new);

    public static final RegistryObject<Item> HORMIX_GRAY_ITEM =
            ITEMS.register("hormix_gray", () -> new BlockItem(HORMIX_GRAY.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_BLACK =
            BLOCKS.register("hormix_black", HormixBlackBlock::new);

    public static final RegistryObject<Item> HORMIX_BLACK_ITEM =
            ITEMS.register("hormix_black", () -> new BlockItem(HORMIX_BLACK.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_RED =
            BLOCKS.register("hormex_red", HormexRedBlock::new);

    public static final RegistryObject<Item> HORMEX_RED_ITEM =
            ITEMS.register("hormex_red", () -> new BlockItem(HORMEX_RED.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_BLUE =
            BLOCKS.register("hormex_blue", HormexBlueBlock::new);

    public static final RegistryObject<Item> HORMEX_BLUE_ITEM =
            ITEMS.register("hormex_blue", () -> new BlockItem(HORMEX_BLUE.get(), new Item.Properties()));

    /**
     * The colour spelling is not uniform across the hormex family: the plain block uses gray,
     * while the striated variant registered next uses grey in both the field and the path. Lookups
     * by id must match each spelling exactly.
     */
    public static final RegistryObject<Block> HORMIX_STRIADO =
            BLOCKS.register("hormix_striado", HormixStriadoBlock::new);

    public static final RegistryObject<Item> HORMIX_STRIADO_ITEM =
            ITEMS.register("hormix_striado", () -> new BlockItem(HORMIX_STRIADO.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_STRIADO_GREY =
            BLOCKS.register("hormex_striado_grey", HormexStriadoGreyBlock::new);

    public static final RegistryObject<Item> HORMEX_STRIADO_GREY_ITEM =
            ITEMS.register("hormex_striado_grey", () -> new BlockItem(HORMEX_STRIADO_GREY.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_STRIADO_BLUE =
            BLOCKS.register("hormex_striado_blue", HormexStriadoBlueBlock::new);

    public static final RegistryObject<Item> HORMEX_STRIADO_BLUE_ITEM =
            ITEMS.register("hormex_striado_blue", () -> new BlockItem(HORMEX_STRIADO_BLUE.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_STRIADO_RED =
            BLOCKS.register("hormex_striado_red", HormexStriadoRedBlock::new);

    public static final RegistryObject<Item> HORMEX_STRIADO_RED_ITEM =
            ITEMS.register("hormex_striado_red", () -> new BlockItem(HORMEX_STRIADO_RED.get(), new Item.Properties()));

    /**
     * The horizontal form is its own registry entry with its own class, not a value on
     * hormix_striado. Each of the pair therefore carries its own item and its own assets, and a
     * change made to one is not reflected in the other.
     */
    public static final RegistryObject<Block> HORMIX_STRIADO_HORIZONTAL =
            BLOCKS.register("hormix_striado_horizontal", HormixStriadoHorizontalBlock::new);

    public static final RegistryObject<Item> HORMIX_STRIADO_HORIZONTAL_ITEM =
            ITEMS.register("hormix_striado_horizontal", () -> new BlockItem(HORMIX_STRIADO_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> METAL =
            BLOCKS.register("metal", MetalBlock::new);

    public static final RegistryObject<Item> METAL_ITEM =
            ITEMS.register("metal", () -> new BlockItem(METAL.get(), new Item.Properties()));

    /**
     * Word order differs between field and path here: the field is REINFORCED_METAL, but the id is
     * scp_modern:metal_reinforced. Its stairs and wall variants later use reinforced_metal_stairs
     * and reinforced_metal_wall, so asset file names for this base block must follow
     * metal_reinforced.
     */
    public static final RegistryObject<Block> REINFORCED_METAL =
            BLOCKS.register("metal_reinforced", ReinforcedMetalBlock::new);

    public static final RegistryObject<Item> REINFORCED_METAL_ITEM =
            ITEMS.register("metal_reinforced", () -> new BlockItem(REINFORCED_METAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> WALL_NOTES =
            BLOCKS.register("wall_notes", WallNotesBlock::new);

    public static final RegistryObject<Item> WALL_NOTES_ITEM =
            ITEMS.register("wall_notes", () -> new BlockItem(WALL_NOTES.get(), new Item.Properties()));

    public static final RegistryObject<Block> PANEL_LED =
            BLOCKS.register("panel_led", PanelLedBlock::new);

    public static final RegistryObject<Item> PANEL_LED_ITEM =
            ITEMS.register("panel_led", () -> new BlockItem(PANEL_LED.get(), new Item.Properties()));

    public static final RegistryObject<Block> ANNOUNCEMENT_INTERCOM =
            BLOCKS.register("announcement_intercom", AnnouncementIntercomBlock::new);

    public static final RegistryObject<Item> ANNOUNCEMENT_INTERCOM_ITEM =
            ITEMS.register("announcement_intercom", () -> new BlockItem(ANNOUNCEMENT_INTERCOM.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONTAINMENT_CAPSULE =
            BLOCKS.register("containment_capsule", ContainmentCapsuleBlock::new);

    public static final RegistryObject<Item> CONTAINMENT_CAPSULE_ITEM =
            ITEMS.register("containment_capsule", () -> new BlockItem(CONTAINMENT_CAPSULE.get(), new Item.Properties()));

    public static final RegistryObject<Block> SCP_BUTTON =
            BLOCKS.register("scp_button", ScpButtonBlock::new);

    public static final RegistryObject<Item> SCP_BUTTON_ITEM =
            ITEMS.register("scp_button", () -> new BlockItem(SCP_BUTTON.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_STRIADO_BLACK =
            BLOCKS.register("hormix_striado_black", HormixStriadoBlackBlock::new);

    public static final RegistryObject<Item> HORMIX_STRIADO_BLACK_ITEM =
            ITEMS.register("hormix_striado_black", () -> new BlockItem(HORMIX_STRIADO_BLACK.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_STRIADO_HORIZONTAL_BLACK =
            BLOCKS.register("hormix_striado_horizontal_black", HormixStriadoHorizontalBlackBlock::new);

    public static final RegistryObject<Item> HORMIX_STRIADO_HORIZONTAL_BLACK_ITEM =
            ITEMS.register("hormix_striado_horizontal_black", () -> new BlockItem(HORMIX_STRIADO_HORIZONTAL_BLACK.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONTROL_PANEL =
            BLOCKS.register("control_panel", ControlPanelBlock::new);

    public static final RegistryObject<Item> CONTROL_PANEL_ITEM =
            ITEMS.register("control_panel", () -> new BlockItem(CONTROL_PANEL.get(), new Item.Properties()));

    public static final RegistryObject<Block> INTERCOM_REPORT =
            BLOCKS.register("intercom_report", IntercomReportBlock::new);

    public static final RegistryObject<Item> INTERCOM_REPORT_ITEM =
            ITEMS.register("intercom_report", () -> new BlockItem(INTERCOM_REPORT.get(), new Item.Properties()));

    public static final RegistryObject<Block> DUCTS =
            BLOCKS.register("ducts", DuctsBlock::new);

    public static final RegistryObject<Item> DUCTS_ITEM =
            ITEMS.register("ducts", () -> new BlockItem(DUCTS.get(), new Item.Properties()));

    public static final RegistryObject<Block> STEP_SCREEN =
            BLOCKS.register("step_screen", StepScreenBlock::new);

    public static final RegistryObject<Item> STEP_SCREEN_ITEM =
            ITEMS.register("step_screen", () -> new BlockItem(STEP_SCREEN.get(), new Item.Properties()));

    public static final RegistryObject<Block> BLOOD =
            BLOCKS.register("blood", BloodBlock::new);

    public static final RegistryObject<Item> BLOOD_ITEM =
            ITEMS.register("blood", () -> new BlockItem(BLOOD.get(), new Item.Properties()));

    public static final RegistryObject<Block> BLOOD_UP =
            BLOCKS.register("blood_up", BloodUpBlock::new);

    public static final RegistryObject<Item> BLOOD_UP_ITEM =
            ITEMS.register("blood_up", () -> new BlockItem(BLOOD_UP.get(), new Item.Properties()));

    /**
     * Unlike most entries, the path keeps the _block suffix, giving the id
     * scp_modern:corrosion_block. The thin variant registered next drops it and is simply
     * corrosion_layer.
     */
    public static final RegistryObject<Block> CORROSION_BLOCK =
            BLOCKS.register("corrosion_block", CorrosionBlock::new);

    public static final RegistryObject<Item> CORROSION_BLOCK_ITEM =
            ITEMS.register("corrosion_block", () -> new BlockItem(CORROSION_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> CORROSION_LAYER =
            BLOCKS.register("corrosion_layer", CorrosionLayerBlock::new);

    public static final RegistryObject<Item> CORROSION_LAYER_ITEM =
            ITEMS.register("corrosion_layer", () -> new BlockItem(CORROSION_LAYER.get(), new Item.Properties()));

    public static final RegistryObject<Block> AIR_CONDITIONING =
            BLOCKS.register("air_conditioning", AirConditioningBlock::new);

    public static final RegistryObject<Item> AIR_CONDITIONING_ITEM =
            ITEMS.register("air_conditioning", () -> new BlockItem(AIR_CONDITIONING.get(), new Item.Properties()));

    /**
     * generic_bricks, generic_bricks_bottom and generic_bricks_top are three independent entries
     * with three classes. No code in this file links them, so adding a fourth form means another
     * block and item pair, not a change to these.
     */
    public static final RegistryObject<Block> GENERIC_BRICKS =
            BLOCKS.register("generic_bricks", GenericBricksBlock::new);

    public static final RegistryObject<Item> GENERIC_BRICKS_ITEM =
            ITEMS.register("generic_bricks", () -> new BlockItem(GENERIC_BRICKS.get(), new Item.Properties()));

    public static final RegistryObject<Block> GENERIC_BRICKS_BOTTOM =
            BLOCKS.register("generic_bricks_bottom", GenericBricksBottomBlock::new);

    public static final RegistryObject<Item> GENERIC_BRICKS_BOTTOM_ITEM =
            ITEMS.register("generic_bricks_bottom", () -> new BlockItem(GENERIC_BRICKS_BOTTOM.get(), new Item.Properties()));

    public static final RegistryObject<Block> GENERIC_BRICKS_TOP =
            BLOCKS.register("generic_bricks_top", GenericBricksTopBlock::new);

    public static final RegistryObject<Item> GENERIC_BRICKS_TOP_ITEM =
            ITEMS.register("generic_bricks_top", () -> new BlockItem(GENERIC_BRICKS_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> OFFICE_PANEL =
            BLOCKS.register("office_panel", OfficePanelBlock::new);

    public static final RegistryObject<Item> OFFICE_PANEL_ITEM =
            ITEMS.register("office_panel", () -> new BlockItem(OFFICE_PANEL.get(), new Item.Properties()));

    public static final RegistryObject<Block> WHITE_CONCRETE_TILES =
            BLOCKS.register("white_concrete_tiles", WhiteConcreteTilesBlock::new);

    public static final RegistryObject<Item> WHITE_CONCRETE_TILES_ITEM =
            ITEMS.register("white_concrete_tiles", () -> new BlockItem(WHITE_CONCRETE_TILES.get(), new Item.Properties()));

    public static final RegistryObject<Block> GENERIC_LAMP =
            BLOCKS.register("generic_lamp", GenericLampBlock::new);

    public static final RegistryObject<Item> GENERIC_LAMP_ITEM =
            ITEMS.register("generic_lamp", () -> new BlockItem(GENERIC_LAMP.get(), new Item.Properties()));

    public static final RegistryObject<Block> DRAWERS =
            BLOCKS.register("drawers", DrawersBlock::new);

    public static final RegistryObject<Item> DRAWERS_ITEM =
            ITEMS.register("drawers", () -> new BlockItem(DRAWERS.get(), new Item.Properties()));

    public static final RegistryObject<Block> SCATTERED_DOCUMENTS =
            BLOCKS.register("scattered_documents", ScatteredDocumentsBlock::new);

    public static final RegistryObject<Item> SCATTERED_DOCUMENTS_ITEM =
            ITEMS.register("scattered_documents", () -> new BlockItem(SCATTERED_DOCUMENTS.get(), new Item.Properties()));

    /**
     * The monitor block is registered the same way as the rest; what sets it apart is only the
     * item class chosen for it below.
     */
    public static final RegistryObject<Block> SECURITY_MONITOR =
            BLOCKS.register("security_monitor", SecurityMonitorBlock::new);

    /**
     * This is the one item entry built from SecurityMonitorBlockItem instead of a plain BlockItem.
     * It still receives the block through SECURITY_MONITOR.get() and default properties, so any
     * extra placement or tooltip behaviour comes from that class, not from this registration.
     */
    public static final RegistryObject<Item> SECURITY_MONITOR_ITEM =
            ITEMS.register("security_monitor", () -> new SecurityMonitorBlockItem(SECURITY_MONITOR.get(), new Item.Properties()));

    public static final RegistryObject<Block> CORPSE =
            BLOCKS.register("corpse", CorpseBlock::new);

    public static final RegistryObject<Item> CORPSE_ITEM =
            ITEMS.register("corpse", () -> new BlockItem(CORPSE.get(), new Item.Properties()));

    /**
     * The _uni form is a separate block from door_expreso, with its own class and id. It is
     * declared far from its sibling, which has no effect, since ids depend only on the path.
     */
    public static final RegistryObject<Block> DOOR_EXPRESO_UNI =
            BLOCKS.register("door_expreso_uni", DoorExpresoUniBlock::new);

    public static final RegistryObject<Item> DOOR_EXPRESO_UNI_ITEM =
            ITEMS.register("door_expreso_uni", () -> new BlockItem(DOOR_EXPRESO_UNI.get(), new Item.Properties()));

    /**
     * The path uses the singular brick, as in generic_brick_stairs, while the base block is
     * generic_bricks. The class name GenericBrickStairsBlock follows the same singular form, so
     * the id cannot be derived by appending _stairs to the base path.
     */
    public static final RegistryObject<Block> GENERIC_BRICK_STAIRS =
            BLOCKS.register("generic_brick_stairs", GenericBrickStairsBlock::new);

    public static final RegistryObject<Item> GENERIC_BRICK_STAIRS_ITEM =
            ITEMS.register("generic_brick_stairs", () -> new BlockItem(GENERIC_BRICK_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> METAL_STAIRS =
            BLOCKS.register("metal_stairs", MetalStairsBlock::new);

    public static final RegistryObject<Item> METAL_STAIRS_ITEM =
            ITEMS.register("metal_stairs", () -> new BlockItem(METAL_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_TILES_STAIRS =
            BLOCKS.register("concrete_tiles_stairs", ConcreteTilesStairsBlock::new);

    public static final RegistryObject<Item> CONCRETE_TILES_STAIRS_ITEM =
            ITEMS.register("concrete_tiles_stairs", () -> new BlockItem(CONCRETE_TILES_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> WHITE_CONCRETE_TILES_STAIRS =
            BLOCKS.register("white_concrete_tiles_stairs", WhiteConcreteTilesStairsBlock::new);

    public static final RegistryObject<Item> WHITE_CONCRETE_TILES_STAIRS_ITEM =
            ITEMS.register("white_concrete_tiles_stairs", () -> new BlockItem(WHITE_CONCRETE_TILES_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> REINFORCED_METAL_STAIRS =
            BLOCKS.register("reinforced_metal_stairs", ReinforcedMetalStairsBlock::new);

    public static final RegistryObject<Item> REINFORCED_METAL_STAIRS_ITEM =
            ITEMS.register("reinforced_metal_stairs", () -> new BlockItem(REINFORCED_METAL_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_STAIRS =
            BLOCKS.register("concrete_panel_stairs", ConcretePanelStairsBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_STAIRS_ITEM =
            ITEMS.register("concrete_panel_stairs", () -> new BlockItem(CONCRETE_PANEL_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_GRAY_STAIRS =
            BLOCKS.register("hormix_gray_stairs", HormixGrayStairsBlock::new);

    public static final RegistryObject<Item> HORMIX_GRAY_STAIRS_ITEM =
            ITEMS.register("hormix_gray_stairs", () -> new BlockItem(HORMIX_GRAY_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_BLACK_STAIRS =
            BLOCKS.register("hormix_black_stairs", HormixBlackStairsBlock::new);

    public static final RegistryObject<Item> HORMIX_BLACK_STAIRS_ITEM =
            ITEMS.register("hormix_black_stairs", () -> new BlockItem(HORMIX_BLACK_STAIRS.get(), new Item.Properties()));

    /**
     * DynamicSignBlock is imported from the signals package rather than the block package, yet it
     * goes through the same BLOCKS register. It therefore shares the scp_modern namespace and the
     * same registration timing as every other block here.
     */
    public static final RegistryObject<Block> DYNAMIC_SIGN =
        BLOCKS.register("dynamic_sign", DynamicSignBlock::new);

    /**
     * Despite the sign's separate package, its item is a plain BlockItem with default properties,
     * so placing it from an inventory follows the standard block-item path.
     */
    public static final RegistryObject<Item> DYNAMIC_SIGN_ITEM =
            ITEMS.register("dynamic_sign", () -> new BlockItem(DYNAMIC_SIGN.get(), new Item.Properties()));

    /**
     * metal_wall is its own id and is not derived from metal. The later metal_striped_wall_wall
     * appends a further _wall to metal_striped_wall in the same way the other shaped paths append
     * to their base path.
     */
    public static final RegistryObject<Block> METAL_WALL =
            BLOCKS.register("metal_wall", MetalWallBlock::new);

    public static final RegistryObject<Item> METAL_WALL_ITEM =
            ITEMS.register("metal_wall", () -> new BlockItem(METAL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> REINFORCED_METAL_WALL =
            BLOCKS.register("reinforced_metal_wall", ReinforcedMetalWallBlock::new);

    public static final RegistryObject<Item> REINFORCED_METAL_WALL_ITEM =
            ITEMS.register("reinforced_metal_wall", () -> new BlockItem(REINFORCED_METAL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_WALL =
            BLOCKS.register("concrete_panel_wall", ConcretePanelWallBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_WALL_ITEM =
            ITEMS.register("concrete_panel_wall", () -> new BlockItem(CONCRETE_PANEL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_GRAY_WALL =
            BLOCKS.register("hormix_gray_wall", HormixGrayWallBlock::new);

    public static final RegistryObject<Item> HORMIX_GRAY_WALL_ITEM =
            ITEMS.register("hormix_gray_wall", () -> new BlockItem(HORMIX_GRAY_WALL.get(), new Item.Properties()));

    /**
     * Forge creates no item for a block on its own. Each shaped variant such as this slab
     * therefore costs two fields, one in BLOCKS and one in ITEMS; without the item field the block
     * could still be placed by commands but would have no inventory form.
     */
    public static final RegistryObject<Block> CONCRETE_TILES_SLAB =
            BLOCKS.register("concrete_tiles_slab", ConcreteTilesSlabBlock::new);

    public static final RegistryObject<Item> CONCRETE_TILES_SLAB_ITEM =
            ITEMS.register("concrete_tiles_slab", () -> new BlockItem(CONCRETE_TILES_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> WHITE_CONCRETE_TILES_SLAB =
            BLOCKS.register("white_concrete_tiles_slab", WhiteConcreteTilesSlabBlock::new);

    public static final RegistryObject<Item> WHITE_CONCRETE_TILES_SLAB_ITEM =
            ITEMS.register("white_concrete_tiles_slab", () -> new BlockItem(WHITE_CONCRETE_TILES_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_GRAY_SLAB =
            BLOCKS.register("hormix_gray_slab", HormixGraySlabBlock::new);

    public static final RegistryObject<Item> HORMIX_GRAY_SLAB_ITEM =
            ITEMS.register("hormix_gray_slab", () -> new BlockItem(HORMIX_GRAY_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_BLACK_SLAB =
            BLOCKS.register("hormix_black_slab", HormixBlackSlabBlock::new);

    public static final RegistryObject<Item> HORMIX_BLACK_SLAB_ITEM =
            ITEMS.register("hormix_black_slab", () -> new BlockItem(HORMIX_BLACK_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMIX_BLACK_WALL =
            BLOCKS.register("hormix_black_wall", HormixBlackWallBlock::new);

    public static final RegistryObject<Item> HORMIX_BLACK_WALL_ITEM =
            ITEMS.register("hormix_black_wall", () -> new BlockItem(HORMIX_BLACK_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HAZARD_STRIPES =
            BLOCKS.register("hazard_stripes", HazardStripesBlock::new);

    public static final RegistryObject<Item> HAZARD_STRIPES_ITEM =
            ITEMS.register("hazard_stripes", () -> new BlockItem(HAZARD_STRIPES.get(), new Item.Properties()));

    /**
     * Whatever the alarm does at runtime lives in AlarmBlock. The registration itself is identical
     * to the purely decorative entries.
     */
    public static final RegistryObject<Block> ALARM =
            BLOCKS.register("alarm", AlarmBlock::new);

    public static final RegistryObject<Item> ALARM_ITEM =
            ITEMS.register("alarm", () -> new BlockItem(ALARM.get(), new Item.Properties()));

    public static final RegistryObject<Block> FLOOR_TILE_DARK =
            BLOCKS.register("floor_tile_dark", FloorTileDarkBlock::new);

    public static final RegistryObject<Item> FLOOR_TILE_DARK_ITEM =
            ITEMS.register("floor_tile_dark", () -> new BlockItem(FLOOR_TILE_DARK.get(), new Item.Properties()));

    public static final RegistryObject<Block> FLOOR_CHECKERBOARD =
            BLOCKS.register("floor_checkerboard", FloorCheckerboardBlock::new);

    public static final RegistryObject<Item> FLOOR_CHECKERBOARD_ITEM =
            ITEMS.register("floor_checkerboard", () -> new BlockItem(FLOOR_CHECKERBOARD.get(), new Item.Properties()));

    public static final RegistryObject<Block> FLOOR_EPOXY =
            BLOCKS.register("floor_epoxy", FloorEpoxyBlock::new);

    public static final RegistryObject<Item> FLOOR_EPOXY_ITEM =
            ITEMS.register("floor_epoxy", () -> new BlockItem(FLOOR_EPOXY.get(), new Item.Properties()));

    public static final RegistryObject<Block> CEILING_WHITE_PANEL =
            BLOCKS.register("ceiling_white_panel", CeilingWhitePanelBlock::new);

    public static final RegistryObject<Item> CEILING_WHITE_PANEL_ITEM =
            ITEMS.register("ceiling_white_panel", () -> new BlockItem(CEILING_WHITE_PANEL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CEILING_GRAY_PANEL =
            BLOCKS.register("ceiling_gray_panel", CeilingGrayPanelBlock::new);

    public static final RegistryObject<Item> CEILING_GRAY_PANEL_ITEM =
            ITEMS.register("ceiling_gray_panel", () -> new BlockItem(CEILING_GRAY_PANEL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CEILING_METAL_PLANKS =
            BLOCKS.register("ceiling_metal_planks", CeilingMetalPlanksBlock::new);

    public static final RegistryObject<Item> CEILING_METAL_PLANKS_ITEM =
            ITEMS.register("ceiling_metal_planks", () -> new BlockItem(CEILING_METAL_PLANKS.get(), new Item.Properties()));

    /**
     * The spelling cofered is part of the id scp_modern:ceiling_cofered. Correcting it would
     * change the id and carry the rename hazard described for saved worlds.
     */
    public static final RegistryObject<Block> CEILING_COFERED =
            BLOCKS.register("ceiling_cofered", CeilingCoferedBlock::new);

    public static final RegistryObject<Item> CEILING_COFERED_ITEM =
            ITEMS.register("ceiling_cofered", () -> new BlockItem(CEILING_COFERED.get(), new Item.Properties()));

    public static final RegistryObject<Block> CEILING_STAMPED =
            BLOCKS.register("ceiling_stamped", CeilingStampedBlock::new);

    public static final RegistryObject<Item> CEILING_STAMPED_ITEM =
            ITEMS.register("ceiling_stamped", () -> new BlockItem(CEILING_STAMPED.get(), new Item.Properties()));

    /**
     * heavy_containment_door, high_containment_door and hermetic_door are three unrelated entries
     * with three classes. Similar names do not share code through this file.
     */
    public static final RegistryObject<Block> HEAVY_CONTAINMENT_DOOR =
            BLOCKS.register("heavy_containment_door", HeavyContainmentDoorBlock::new);

    public static final RegistryObject<Item> HEAVY_CONTAINMENT_DOOR_ITEM =
            ITEMS.register("heavy_containment_door", () -> new BlockItem(HEAVY_CONTAINMENT_DOOR.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_DARK =
            BLOCKS.register("concrete_panel_dark", ConcretePanelDarkBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_ITEM =
            ITEMS.register("concrete_panel_dark", () -> new BlockItem(CONCRETE_PANEL_DARK.get(), new Item.Properties()));

    /**
     * The dark concrete panel family splits into a plain block, a striado block and a
     * striado_horizontal block, each a full entry. The light family below repeats the same three
     * paths with light in place of dark.
     */
    public static final RegistryObject<Block> CONCRETE_PANEL_DARK_STRIADO =
            BLOCKS.register("concrete_panel_dark_striado", ConcretePanelDarkStriadoBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_STRIADO_ITEM =
            ITEMS.register("concrete_panel_dark_striado", () -> new BlockItem(CONCRETE_PANEL_DARK_STRIADO.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_DARK_STRIADO_HORIZONTAL =
            BLOCKS.register("concrete_panel_dark_striado_horizontal", ConcretePanelDarkStriadoHorizontalBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_STRIADO_HORIZONTAL_ITEM =
            ITEMS.register("concrete_panel_dark_striado_horizontal", () -> new BlockItem(CONCRETE_PANEL_DARK_STRIADO_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT =
            BLOCKS.register("concrete_panel_light", ConcretePanelLightBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_ITEM =
            ITEMS.register("concrete_panel_light", () -> new BlockItem(CONCRETE_PANEL_LIGHT.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT_STRIADO =
            BLOCKS.register("concrete_panel_light_striado", ConcretePanelLightStriadoBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_STRIADO_ITEM =
            ITEMS.register("concrete_panel_light_striado", () -> new BlockItem(CONCRETE_PANEL_LIGHT_STRIADO.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT_STRIADO_HORIZONTAL =
            BLOCKS.register("concrete_panel_light_striado_horizontal", ConcretePanelLightStriadoHorizontalBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_STRIADO_HORIZONTAL_ITEM =
            ITEMS.register("concrete_panel_light_striado_horizontal", () -> new BlockItem(CONCRETE_PANEL_LIGHT_STRIADO_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> METAL_STRIPED_WALL =
            BLOCKS.register("metal_striped_wall", MetalStripedWallBlock::new);

    public static final RegistryObject<Item> METAL_STRIPED_WALL_ITEM =
            ITEMS.register("metal_striped_wall", () -> new BlockItem(METAL_STRIPED_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_DARK_STAIRS =
            BLOCKS.register("concrete_panel_dark_stairs", ConcretePanelDarkStairsBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_STAIRS_ITEM =
            ITEMS.register("concrete_panel_dark_stairs", () -> new BlockItem(CONCRETE_PANEL_DARK_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_DARK_WALL =
            BLOCKS.register("concrete_panel_dark_wall", ConcretePanelDarkWallBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_WALL_ITEM =
            ITEMS.register("concrete_panel_dark_wall", () -> new BlockItem(CONCRETE_PANEL_DARK_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT_STAIRS =
            BLOCKS.register("concrete_panel_light_stairs", ConcretePanelLightStairsBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_STAIRS_ITEM =
            ITEMS.register("concrete_panel_light_stairs", () -> new BlockItem(CONCRETE_PANEL_LIGHT_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT_WALL =
            BLOCKS.register("concrete_panel_light_wall", ConcretePanelLightWallBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_WALL_ITEM =
            ITEMS.register("concrete_panel_light_wall", () -> new BlockItem(CONCRETE_PANEL_LIGHT_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> METAL_STRIPED_WALL_STAIRS =
            BLOCKS.register("metal_striped_wall_stairs", MetalStripedWallStairsBlock::new);

    public static final RegistryObject<Item> METAL_STRIPED_WALL_STAIRS_ITEM =
            ITEMS.register("metal_striped_wall_stairs", () -> new BlockItem(METAL_STRIPED_WALL_STAIRS.get(), new Item.Properties()));

    /**
     * The doubled word in metal_striped_wall_wall is literal in the id. Searching assets for
     * metal_striped_wall alone also matches the base block and its stairs and slab, so match the
     * full path.
     */
    public static final RegistryObject<Block> METAL_STRIPED_WALL_WALL =
            BLOCKS.register("metal_striped_wall_wall", MetalStripedWallWallBlock::new);

    public static final RegistryObject<Item> METAL_STRIPED_WALL_WALL_ITEM =
            ITEMS.register("metal_striped_wall_wall", () -> new BlockItem(METAL_STRIPED_WALL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_DARK_SLAB =
            BLOCKS.register("concrete_panel_dark_slab", ConcretePanelDarkSlabBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_DARK_SLAB_ITEM =
            ITEMS.register("concrete_panel_dark_slab", () -> new BlockItem(CONCRETE_PANEL_DARK_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONCRETE_PANEL_LIGHT_SLAB =
            BLOCKS.register("concrete_panel_light_slab", ConcretePanelLightSlabBlock::new);

    public static final RegistryObject<Item> CONCRETE_PANEL_LIGHT_SLAB_ITEM =
            ITEMS.register("concrete_panel_light_slab", () -> new BlockItem(CONCRETE_PANEL_LIGHT_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> METAL_STRIPED_WALL_SLAB =
            BLOCKS.register("metal_striped_wall_slab", MetalStripedWallSlabBlock::new);

    public static final RegistryObject<Item> METAL_STRIPED_WALL_SLAB_ITEM =
            ITEMS.register("metal_striped_wall_slab", () -> new BlockItem(METAL_STRIPED_WALL_SLAB.get(), new Item.Properties()));

    /**
     * MicrophoneBlock follows the same pattern as the intercom blocks above. Its item is a plain
     * BlockItem, so no microphone-specific item class is involved.
     */
    public static final RegistryObject<Block> MICROPHONE =
            BLOCKS.register("microphone", MicrophoneBlock::new);

    public static final RegistryObject<Item> MICROPHONE_ITEM =
            ITEMS.register("microphone", () -> new BlockItem(MICROPHONE.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL =
            BLOCKS.register("heavy_wall", HeavyWallBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_ITEM =
            ITEMS.register("heavy_wall", () -> new BlockItem(HEAVY_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_TOP =
            BLOCKS.register("heavy_wall_top", HeavyWallTopBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_TOP_ITEM =
            ITEMS.register("heavy_wall_top", () -> new BlockItem(HEAVY_WALL_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_BOTTOM =
            BLOCKS.register("heavy_wall_bottom", HeavyWallBottomBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_BOTTOM_ITEM =
            ITEMS.register("heavy_wall_bottom", () -> new BlockItem(HEAVY_WALL_BOTTOM.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_STRIADO =
            BLOCKS.register("heavy_wall_striado", HeavyWallStriadoBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_STRIADO_ITEM =
            ITEMS.register("heavy_wall_striado", () -> new BlockItem(HEAVY_WALL_STRIADO.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_STRIADO_HORIZONTAL =
            BLOCKS.register("heavy_wall_striado_horizontal", HeavyWallStriadoHorizontalBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_STRIADO_HORIZONTAL_ITEM =
            ITEMS.register("heavy_wall_striado_horizontal", () -> new BlockItem(HEAVY_WALL_STRIADO_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_BOTTOM_STRIADO =
            BLOCKS.register("heavy_wall_bottom_striado", HeavyWallBottomStriadoBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_BOTTOM_STRIADO_ITEM =
            ITEMS.register("heavy_wall_bottom_striado", () -> new BlockItem(HEAVY_WALL_BOTTOM_STRIADO.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_BOTTOM_STRIADO_HORIZONTAL =
            BLOCKS.register("heavy_wall_bottom_striado_horizontal", HeavyWallBottomStriadoHorizontalBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_BOTTOM_STRIADO_HORIZONTAL_ITEM =
            ITEMS.register("heavy_wall_bottom_striado_horizontal", () -> new BlockItem(HEAVY_WALL_BOTTOM_STRIADO_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_TOP_STRIADO =
            BLOCKS.register("heavy_wall_top_striado", HeavyWallTopStriadoBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_TOP_STRIADO_ITEM =
            ITEMS.register("heavy_wall_top_striado", () -> new BlockItem(HEAVY_WALL_TOP_STRIADO.get(), new Item.Properties()));

    /**
     * As with the metal striped family, heavy_wall_wall appends _wall to the base path heavy_wall.
     * The slab and stairs that follow complete the shaped forms of this base.
     */
    public static final RegistryObject<Block> HEAVY_WALL_WALL =
            BLOCKS.register("heavy_wall_wall", HeavyWallWallBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_WALL_ITEM =
            ITEMS.register("heavy_wall_wall", () -> new BlockItem(HEAVY_WALL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_SLAB =
            BLOCKS.register("heavy_wall_slab", HeavyWallSlabBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_SLAB_ITEM =
            ITEMS.register("heavy_wall_slab", () -> new BlockItem(HEAVY_WALL_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Block> HEAVY_WALL_STAIRS =
            BLOCKS.register("heavy_wall_stairs", HeavyWallStairsBlock::new);

    public static final RegistryObject<Item> HEAVY_WALL_STAIRS_ITEM =
            ITEMS.register("heavy_wall_stairs", () -> new BlockItem(HEAVY_WALL_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<Block> HERMETIC_DOOR =
            BLOCKS.register("hermetic_door", HermeticDoorBlock::new);

    public static final RegistryObject<Item> HERMETIC_DOOR_ITEM =
            ITEMS.register("hermetic_door", () -> new BlockItem(HERMETIC_DOOR.get(), new Item.Properties()));

    /**
     * Lamps are spread over separate ids: industrial_lamp, panel_led, generic_lamp and big_lamp.
     * Each has its own class, so light level or shape is decided per class, not by a shared
     * setting here.
     */
    public static final RegistryObject<Block> BIG_LAMP =
            BLOCKS.register("big_lamp", BigLampBlock::new);

    public static final RegistryObject<Item> BIG_LAMP_ITEM =
            ITEMS.register("big_lamp", () -> new BlockItem(BIG_LAMP.get(), new Item.Properties()));

    public static final RegistryObject<Block> PIPELINE =
            BLOCKS.register("pipeline", PipelineBlock::new);

    public static final RegistryObject<Item> PIPELINE_ITEM =
            ITEMS.register("pipeline", () -> new BlockItem(PIPELINE.get(), new Item.Properties()));

    public static final RegistryObject<Block> DUCTS_HORIZONTAL =
            BLOCKS.register("ducts_horizontal", DuctsHorizontalBlock::new);

    public static final RegistryObject<Item> DUCTS_HORIZONTAL_ITEM =
            ITEMS.register("ducts_horizontal", () -> new BlockItem(DUCTS_HORIZONTAL.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_BEIGE =
            BLOCKS.register("hormex_beige", HormexBeigeBlock::new);

    public static final RegistryObject<Item> HORMEX_BEIGE_ITEM =
            ITEMS.register("hormex_beige", () -> new BlockItem(HORMEX_BEIGE.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_GRAY =
            BLOCKS.register("medium_hormex_gray", MediumHormexGrayBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_GRAY_ITEM =
            ITEMS.register("medium_hormex_gray", () -> new BlockItem(MEDIUM_HORMEX_GRAY.get(), new Item.Properties()));

    /**
     * MEDIUM_HORMIX carries no colour, while the MEDIUM_HORMEX entries around it each carry gray,
     * blue, red or beige. The medium prefix is part of each path, so scp_modern:medium_hormex_red
     * and scp_modern:hormex_red are different blocks.
     */
    public static final RegistryObject<Block> MEDIUM_HORMIX =
            BLOCKS.register("medium_hormix", MediumHormixBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMIX_ITEM =
            ITEMS.register("medium_hormix", () -> new BlockItem(MEDIUM_HORMIX.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_BLUE =
            BLOCKS.register("medium_hormex_blue", MediumHormexBlueBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_BLUE_ITEM =
            ITEMS.register("medium_hormex_blue", () -> new BlockItem(MEDIUM_HORMEX_BLUE.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_RED =
            BLOCKS.register("medium_hormex_red", MediumHormexRedBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_RED_ITEM =
            ITEMS.register("medium_hormex_red", () -> new BlockItem(MEDIUM_HORMEX_RED.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_BEIGE =
            BLOCKS.register("medium_hormex_beige", MediumHormexBeigeBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_BEIGE_ITEM =
            ITEMS.register("medium_hormex_beige", () -> new BlockItem(MEDIUM_HORMEX_BEIGE.get(), new Item.Properties()));

    /**
     * The _top entries pair with the base colours above, one class each. Together with the medium_
     * set that follows, the hormex family spans base, top, medium and medium top for each of the
     * four colours.
     */
    public static final RegistryObject<Block> HORMEX_GRAY_TOP =
            BLOCKS.register("hormex_gray_top", HormexGrayTopBlock::new);

    public static final RegistryObject<Item> HORMEX_GRAY_TOP_ITEM =
            ITEMS.register("hormex_gray_top", () -> new BlockItem(HORMEX_GRAY_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_BLUE_TOP =
            BLOCKS.register("hormex_blue_top", HormexBlueTopBlock::new);

    public static final RegistryObject<Item> HORMEX_BLUE_TOP_ITEM =
            ITEMS.register("hormex_blue_top", () -> new BlockItem(HORMEX_BLUE_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_RED_TOP =
            BLOCKS.register("hormex_red_top", HormexRedTopBlock::new);

    public static final RegistryObject<Item> HORMEX_RED_TOP_ITEM =
            ITEMS.register("hormex_red_top", () -> new BlockItem(HORMEX_RED_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HORMEX_BEIGE_TOP =
            BLOCKS.register("hormex_beige_top", HormexBeigeTopBlock::new);

    public static final RegistryObject<Item> HORMEX_BEIGE_TOP_ITEM =
            ITEMS.register("hormex_beige_top", () -> new BlockItem(HORMEX_BEIGE_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_GRAY_TOP =
            BLOCKS.register("medium_hormex_gray_top", MediumHormexGrayTopBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_GRAY_TOP_ITEM =
            ITEMS.register("medium_hormex_gray_top", () -> new BlockItem(MEDIUM_HORMEX_GRAY_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_BLUE_TOP =
            BLOCKS.register("medium_hormex_blue_top", MediumHormexBlueTopBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_BLUE_TOP_ITEM =
            ITEMS.register("medium_hormex_blue_top", () -> new BlockItem(MEDIUM_HORMEX_BLUE_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_RED_TOP =
            BLOCKS.register("medium_hormex_red_top", MediumHormexRedTopBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_RED_TOP_ITEM =
            ITEMS.register("medium_hormex_red_top", () -> new BlockItem(MEDIUM_HORMEX_RED_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> MEDIUM_HORMEX_BEIGE_TOP =
            BLOCKS.register("medium_hormex_beige_top", MediumHormexBeigeTopBlock::new);

    public static final RegistryObject<Item> MEDIUM_HORMEX_BEIGE_TOP_ITEM =
            ITEMS.register("medium_hormex_beige_top", () -> new BlockItem(MEDIUM_HORMEX_BEIGE_TOP.get(), new Item.Properties()));

    /**
     * This group of top variants spells homex, without the r, in both field and path, whereas
     * their nearby bases such as hormex_striado_blue use hormex. Ids built by string concatenation
     * from a base path would not find these four.
     */
    public static final RegistryObject<Block> HOMEX_STRIADO_BLUE_TOP =
            BLOCKS.register("homex_striado_blue_top", HomexStriadoBlueTopBlock::new);

    public static final RegistryObject<Item> HOMEX_STRIADO_BLUE_TOP_ITEM =
            ITEMS.register("homex_striado_blue_top", () -> new BlockItem(HOMEX_STRIADO_BLUE_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HOMEX_STRIADO_RED_TOP =
            BLOCKS.register("homex_striado_red_top", HomexStriadoRedTopBlock::new);

    public static final RegistryObject<Item> HOMEX_STRIADO_RED_TOP_ITEM =
            ITEMS.register("homex_striado_red_top", () -> new BlockItem(HOMEX_STRIADO_RED_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HOMEX_STRIADO_BEIGE_TOP =
            BLOCKS.register("homex_striado_beige_top", HomexStriadoBeigeTopBlock::new);

    public static final RegistryObject<Item> HOMEX_STRIADO_BEIGE_TOP_ITEM =
            ITEMS.register("homex_striado_beige_top", () -> new BlockItem(HOMEX_STRIADO_BEIGE_TOP.get(), new Item.Properties()));

    public static final RegistryObject<Block> HOMEX_STRIADO_GRAY_TOP =
            BLOCKS.register("homex_striado_gray_top", HomexStriadoGrayTopBlock::new);

    public static final RegistryObject<Item> HOMEX_STRIADO_GRAY_TOP_ITEM =
            ITEMS.register("homex_striado_gray_top", () -> new BlockItem(HOMEX_STRIADO_GRAY_TOP.get(), new Item.Properties()));

    /**
     * Registered apart from the concrete panel light family; this id is
     * scp_modern:medium_concrete_panel_light, with the medium prefix at the front rather than as a
     * suffix.
     */
    public static final RegistryObject<Block> MEDIUM_CONCRETE_PANEL_LIGHT =
            BLOCKS.register("medium_concrete_panel_light", MediumConcretePanelLightBlock::new);

    public static final RegistryObject<Item> MEDIUM_CONCRETE_PANEL_LIGHT_ITEM =
            ITEMS.register("medium_concrete_panel_light", () -> new BlockItem(MEDIUM_CONCRETE_PANEL_LIGHT.get(), new Item.Properties()));

    /**
     * corpse_b is a second, independent corpse block with its own class; its only relation to
     * corpse is the shared path prefix.
     */
    public static final RegistryObject<Block> CORPSE_B =
            BLOCKS.register("corpse_b", CorpseBBlock::new);

    public static final RegistryObject<Item> CORPSE_B_ITEM =
            ITEMS.register("corpse_b", () -> new BlockItem(CORPSE_B.get(), new Item.Properties()));

    /**
     * blood_bricks opens a family of four entries, namely base, wall, slab and stairs, registered
     * consecutively. This is the same set of shaped forms used by the hormix and concrete panel
     * families.
     */
    public static final RegistryObject<Block> BLOOD_BRICKS =
            BLOCKS.register("blood_bricks", BloodBricksBlock::new);

    public static final RegistryObject<Item> BLOOD_BRICKS_ITEM =
            ITEMS.register("blood_bricks", () -> new BlockItem(BLOOD_BRICKS.get(), new Item.Properties()));

    public static final RegistryObject<Block> BLOOD_BRICKS_WALL =
            BLOCKS.register("blood_bricks_wall", BloodBricksWallBlock::new);

    public static final RegistryObject<Item> BLOOD_BRICKS_WALL_ITEM =
            ITEMS.register("blood_bricks_wall", () -> new BlockItem(BLOOD_BRICKS_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Block> BLOOD_BRICKS_SLAB =
            BLOCKS.register("blood_bricks_slab", BloodBricksSlabBlock::new);

    public static final RegistryObject<Item> BLOOD_BRICKS_SLAB_ITEM =
            ITEMS.register("blood_bricks_slab", () -> new BlockItem(BLOOD_BRICKS_SLAB.get(), new Item.Properties()));

    /**
     * This stairs block is the final block entry. Appending another means adding a block field and
     * then its item field inside the closing brace, since static initialisers outside the class
     * body do not exist.
     */
    public static final RegistryObject<Block> BLOOD_BRICKS_STAIRS =
            BLOCKS.register("blood_bricks_stairs", BloodBricksStairsBlock::new);

    /**
     * As with every item here, the lambda resolves BLOCKS entries only during the item event. A
     * new entry added after this one therefore needs no extra ordering beyond keeping its own
     * block field above its item field.
     */
    public static final RegistryObject<Item> BLOOD_BRICKS_STAIRS_ITEM =
            ITEMS.register("blood_bricks_stairs", () -> new BlockItem(BLOOD_BRICKS_STAIRS.get(), new Item.Properties()));
}
