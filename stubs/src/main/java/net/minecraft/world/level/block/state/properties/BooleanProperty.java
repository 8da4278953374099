// Stand-in for Minecraft 1.20.1's BooleanProperty (net.minecraft.world.level.block.state.properties); see README, stubs/.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected BooleanProperty(String name) { super(name, Boolean.class); }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }

    @Override
    public List<Boolean> m_6908_() { return VALUES; }
}
