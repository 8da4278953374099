// Stand-in for Minecraft 1.20.1's AttributeInstance (net.minecraft.world.entity.ai.attributes); see README, stubs/.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity (no modifiers: the mod adds none). */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public double getValue() { return attribute.sanitizeValue(baseValue); }
}
