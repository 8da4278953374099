// Stand-in for Minecraft 1.20.1's Property (net.minecraft.world.level.block.state.properties); see README, stubs/.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/** A named block state property with a fixed, ordered list of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() { return name; }

    public Class<T> getValueClass() { return valueClass; }

    /** The possible values, in order. */
    public abstract Collection<T> m_6908_();

    /** The serialized name of a value (as written in blockstate strings). */
    public String getValueName(T value) { return value.toString().toLowerCase(Locale.ROOT); }

    @Override
    public String toString() { return name; }
}
