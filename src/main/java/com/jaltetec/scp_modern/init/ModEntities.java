/*
 * Registers seven entity types on one DeferredRegister in the scp_modern namespace, each built
 * lazily from a constructor reference, a MobCategory and a chain of builder calls. No type is
 * built until the register is attached to an event bus and the entity-type registry event fires.
 */
package com.jaltetec.scp_modern.init;

import com.jaltetec.scp_modern.block.entity.BenchEntity;
import com.jaltetec.scp_modern.block.entity.ChairEntity;
import com.jaltetec.scp_modern.entity.CameraEntity;
import com.jaltetec.scp_modern.entity.Scp106Entity;
import com.jaltetec.scp_modern.entity.Scp173Entity;
import com.jaltetec.scp_modern.entity.Scp999Entity;
import com.jaltetec.scp_modern.npcs.scientist.ScientistAEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Each registry name is repeated as the string passed to the final builder call of its entry,
     * so renaming one means changing both.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "scp_modern");
    

    /**
     * CHAIR and BENCH pass 0.0f for both size values and use MISC, which makes them the only
     * zero-sized types here.
     */
    public static final RegistryObject<EntityType<ChairEntity>> CHAIR =
            ENTITIES.register("chair", () -> EntityType.Builder.<ChairEntity>m_20704_(ChairEntity::new, MobCategory.MISC)
                    .m_20699_(0.0f, 0.0f)
                    .m_20702_(10)
                    .m_20712_("chair"));
    public static final RegistryObject<EntityType<BenchEntity>> BENCH =
            ENTITIES.register("bench", () -> EntityType.Builder.<BenchEntity>m_20704_(BenchEntity::new, MobCategory.MISC)
                    .m_20699_(0.0f, 0.0f)
                    .m_20702_(10)
                    .m_20712_("bench"));
    public static final RegistryObject<EntityType<Scp999Entity>> SCP_999 =
            ENTITIES.register("scp_999", () -> EntityType.Builder.m_20704_(Scp999Entity::new, MobCategory.CREATURE)
                .m_20699_(0.8F, 0.6F) // the width and height
                .m_20702_(10)
                .m_20712_("scp_999"));
    public static final RegistryObject<EntityType<Scp173Entity>> SCP_173 =
            ENTITIES.register("scp_173", () -> EntityType.Builder.m_20704_(Scp173Entity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 1.8F) // the width and height
                .m_20702_(10)
                .m_20712_("scp_173"));
    /**
     * CAMERA_ENTITY is the only type that passes 64 rather than 10 to m_20702_, and the only one
     * with the extra m_20717_(1) call. Its 0.1F size is the smallest nonzero one.
     */
    public static final RegistryObject<EntityType<CameraEntity>> CAMERA_ENTITY =
            ENTITIES.register("camera_entity", () -> EntityType.Builder.m_20704_(CameraEntity::new, MobCategory.MISC)
                .m_20699_(0.1F, 0.1F) // the width and height
                .m_20702_(64)
				.m_20717_(1)
                .m_20712_("camera_entity"));
	/**
	 * Same size and the same value 10 as SCP_173, but the category is CREATURE rather than
	 * MONSTER.
	 */
	public static final RegistryObject<EntityType<ScientistAEntity>> SCIENTIST_A =
            ENTITIES.register("scientist_a", () -> EntityType.Builder.m_20704_(ScientistAEntity::new, MobCategory.CREATURE)
                .m_20699_(0.6F, 1.8F) // the width and height
                .m_20702_(10)
                .m_20712_("scientist_a"));
	/**
	 * Matches SCP_173 in category, size and the value 10; only the constructor and the name
	 * differ.
	 */
	public static final RegistryObject<EntityType<Scp106Entity>> SCP_106 =
            ENTITIES.register("scp_106", () -> EntityType.Builder.m_20704_(Scp106Entity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 1.8F) // the width and height
                .m_20702_(10)
                .m_20712_("scp_106"));
    
}
