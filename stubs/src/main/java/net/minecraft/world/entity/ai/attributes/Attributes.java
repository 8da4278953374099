// Stand-in for Minecraft 1.20.1's Attributes (net.minecraft.world.entity.ai.attributes); see README, stubs/.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Each attribute is registered under its vanilla id ("minecraft:generic.max_health") when this class loads. */
public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("max_health", new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = register("follow_range", new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = register("knockback_resistance", new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("movement_speed", new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("attack_damage", new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));

    private static Attribute register(String name, Attribute attribute) {
        return MappedRegistry.of(Registries.ATTRIBUTE).register(ResourceLocation.fromNamespaceAndPath("minecraft", "generic." + name), attribute);
    }
}
