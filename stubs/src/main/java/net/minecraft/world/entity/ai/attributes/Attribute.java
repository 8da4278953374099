// Stand-in for Minecraft 1.20.1's Attribute (net.minecraft.world.entity.ai.attributes); see README, stubs/.
package net.minecraft.world.entity.ai.attributes;

/** A ranged attribute: a default value and the bounds every value is clamped to. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String getDescriptionId() { return descriptionId; }
    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    @Override public String toString() { return descriptionId; }
}
