/*
 * Registers one BlockEntityType for each of the mod's blocks that carry a block entity, under the
 * "scp_modern" namespace, through a Forge DeferredRegister. Each static field queues a registry
 * name together with a supplier. Forge runs the supplier only when it fires the block-entity
 * registry event, and the supplier then pairs a block-entity constructor reference with its block
 * taken from ModBlocks. Forge registers blocks before block-entity types, so the ModBlocks lookups
 * inside the suppliers resolve. The RegistryObject fields yield a usable type only after that
 * event has run.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.block.entity.AlarmBlockEntity;
import com.jaltetec.scp_modern.block.entity.AnnouncementIntercomBlockEntity;
import com.jaltetec.scp_modern.block.entity.ContainmentCapsuleBlockEntity;
import com.jaltetec.scp_modern.block.entity.CorpseBlockEntity;
import com.jaltetec.scp_modern.block.entity.DoorExpresoBlockEntity;
import com.jaltetec.scp_modern.block.entity.DoorExpresoUniBlockEntity;
import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;
import com.jaltetec.scp_modern.block.entity.GateABlockEntity;
import com.jaltetec.scp_modern.block.entity.HeavyContainmentDoorBlockEntity;
import com.jaltetec.scp_modern.block.entity.HermeticDoorBlockEntity;
import com.jaltetec.scp_modern.block.entity.HighContainmentDoorBlockEntity;
import com.jaltetec.scp_modern.block.entity.InformationScreenBlockEntity;
import com.jaltetec.scp_modern.block.entity.IntercomReportBlockEntity;
import com.jaltetec.scp_modern.block.entity.RedstoneReceiverBlockEntity;
import com.jaltetec.scp_modern.block.entity.RedstoneTransmitterBlockEntity;
import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;
import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registration fields and has no instance state.
 */
public class ModBlockEntities {
    /**
     * Static initializers run in textual order, so this register must stay above every field that
     * calls register on it, or those calls would hit a null. Entries reach the game only once this
     * DeferredRegister is attached to the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "scp_modern");

    /**
     * The block lookup sits inside the lambda on purpose: calling ModBlocks.DOOR_EXPRESO.get()
     * while this class initializes would fail, because blocks are not yet registered then. The
     * constructor reference creates the block entity for each placed block. The type accepts only
     * the one block passed here, so a block variant that should share this entity must be added to
     * this call.
     */
    public static final RegistryObject<BlockEntityType<DoorExpresoBlockEntity>> DOOR_EXPRESO = BLOCK_ENTITIES.register("door_expreso", ()-> BlockEntityType.Builder.m_155273_(DoorExpresoBlockEntity::new, ModBlocks.DOOR_EXPRESO.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<GateABlockEntity>> GATE_A = BLOCK_ENTITIES.register("gate_a", ()-> BlockEntityType.Builder.m_155273_(GateABlockEntity::new, ModBlocks.GATE_A.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HighContainmentDoorBlockEntity>> HIGH_CONTAINMENT_DOOR = BLOCK_ENTITIES.register("high_containment_door", ()-> BlockEntityType.Builder.m_155273_(HighContainmentDoorBlockEntity::new, ModBlocks.HIGH_CONTAINMENT_DOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<RedstoneTransmitterBlockEntity>> REDSTONE_TRANSMITTER = BLOCK_ENTITIES.register("redstone_transmitter", ()-> BlockEntityType.Builder.m_155273_(RedstoneTransmitterBlockEntity::new, ModBlocks.REDSTONE_TRANSMITTER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<RedstoneReceiverBlockEntity>> REDSTONE_RECEIVER = BLOCK_ENTITIES.register("redstone_receiver", ()-> BlockEntityType.Builder.m_155273_(RedstoneReceiverBlockEntity::new, ModBlocks.REDSTONE_RECEIVER.get()).m_58966_(null));
    /**
     * Each registry name becomes "scp_modern:<name>", for example "scp_modern:security_camera".
     * Names must be unique within this register and use lowercase resource-location characters,
     * because a repeated name is rejected when register is called.
     */
    public static final RegistryObject<BlockEntityType<SecurityCameraBlockEntity>> SECURITY_CAMERA = BLOCK_ENTITIES.register("security_camera", ()-> BlockEntityType.Builder.m_155273_(SecurityCameraBlockEntity::new, ModBlocks.SECURITY_CAMERA.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SecurityMonitorBlockEntity>> SECURITY_MONITOR = BLOCK_ENTITIES.register("security_monitor", ()-> BlockEntityType.Builder.m_155273_(SecurityMonitorBlockEntity::new, ModBlocks.SECURITY_MONITOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<InformationScreenBlockEntity>> INFORMATION_SCREEN = BLOCK_ENTITIES.register("information_screen", ()-> BlockEntityType.Builder.m_155273_(InformationScreenBlockEntity::new, ModBlocks.INFORMATION_SCREEN.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AnnouncementIntercomBlockEntity>> ANNOUNCEMENT_INTERCOM = BLOCK_ENTITIES.register("announcement_intercom", ()-> BlockEntityType.Builder.m_155273_(AnnouncementIntercomBlockEntity::new, ModBlocks.ANNOUNCEMENT_INTERCOM.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ContainmentCapsuleBlockEntity>> CONTAINMENT_CAPSULE = BLOCK_ENTITIES.register("containment_capsule", ()-> BlockEntityType.Builder.m_155273_(ContainmentCapsuleBlockEntity::new, ModBlocks.CONTAINMENT_CAPSULE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<IntercomReportBlockEntity>> INTERCOM_REPORT = BLOCK_ENTITIES.register("intercom_report", ()-> BlockEntityType.Builder.m_155273_(IntercomReportBlockEntity::new, ModBlocks.INTERCOM_REPORT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CorpseBlockEntity>> CORPSE = BLOCK_ENTITIES.register("corpse", ()-> BlockEntityType.Builder.m_155273_(CorpseBlockEntity::new, ModBlocks.CORPSE.get()).m_58966_(null));
    /**
     * DOOR_EXPRESO_UNI is a type separate from DOOR_EXPRESO and is bound to its own block, so a
     * type check against DOOR_EXPRESO does not match block entities of this block.
     */
    public static final RegistryObject<BlockEntityType<DoorExpresoUniBlockEntity>> DOOR_EXPRESO_UNI = BLOCK_ENTITIES.register("door_expreso_uni", ()-> BlockEntityType.Builder.m_155273_(DoorExpresoUniBlockEntity::new, ModBlocks.DOOR_EXPRESO_UNI.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DrawersBlockEntity>> DRAWERS = BLOCK_ENTITIES.register("drawers", ()-> BlockEntityType.Builder.m_155273_(DrawersBlockEntity::new, ModBlocks.DRAWERS.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AlarmBlockEntity>> ALARM = BLOCK_ENTITIES.register("alarm", ()-> BlockEntityType.Builder.m_155273_(AlarmBlockEntity::new, ModBlocks.ALARM.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HeavyContainmentDoorBlockEntity>> HEAVY_CONTAINMENT_DOOR = BLOCK_ENTITIES.register("heavy_containment_door", ()-> BlockEntityType.Builder.m_155273_(HeavyContainmentDoorBlockEntity::new, ModBlocks.HEAVY_CONTAINMENT_DOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HermeticDoorBlockEntity>> HERMETIC_DOOR = BLOCK_ENTITIES.register("hermetic_door", ()-> BlockEntityType.Builder.m_155273_(HermeticDoorBlockEntity::new, ModBlocks.HERMETIC_DOOR.get()).m_58966_(null));
    /**
     * Field order sets the order in which entries are queued. Adding a type means adding a field
     * like this one, with its own name, a matching block from ModBlocks and a constructor
     * reference for that block entity.
     */
    public static final RegistryObject<BlockEntityType<StepScreenBlockEntity>> STEP_SCREEN = BLOCK_ENTITIES.register("step_screen", ()-> BlockEntityType.Builder.m_155273_(StepScreenBlockEntity::new, ModBlocks.STEP_SCREEN.get()).m_58966_(null));
}
