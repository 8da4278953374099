// Stand-in for Forge 1.20.1's EntityAttributeCreationEvent (net.minecraftforge.event.entity); see README, stubs/.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;
import java.util.Map;

/** Mod-bus event: the attribute supplier of each living entity type goes into the loader's map. */
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (this.map.putIfAbsent(entity, map) != null)
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
    }
}
