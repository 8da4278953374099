// Stand-in for Minecraft 1.20.1's AttributeSupplier (net.minecraft.world.entity.ai.attributes); see README, stubs/.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base values of an entity type's attributes. Host side: the loader stores the supplier posted for each
 * type with {@link #register} (EntityAttributeCreationEvent.put); a LivingEntity reads {@link #forType} when built.
 */
public class AttributeSupplier {
    private static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>();
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = new LinkedHashMap<>(values); }

    public static void register(EntityType<?> type, AttributeSupplier supplier) { BY_TYPE.put(type, supplier); }

    /** The supplier registered for the type, or null. */
    public static AttributeSupplier forType(EntityType<?> type) { return BY_TYPE.get(type); }

    /** A fresh instance per attribute, for one entity. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> map = new HashMap<>();
        values.forEach((a, v) -> map.put(a, new AttributeInstance(a, v)));
        return map;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add(attribute, base value) */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** add(attribute) with its default value */
        public Builder add(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
