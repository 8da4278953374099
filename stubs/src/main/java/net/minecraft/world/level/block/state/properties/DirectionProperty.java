// Stand-in for Minecraft 1.20.1's DirectionProperty (net.minecraft.world.level.block.state.properties); see README, stubs/.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

import java.util.*;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Collection<Direction> values) { super(name, Direction.class, values); }

    /** HORIZONTAL = north, east, south, west; VERTICAL = up, down. */
    public static DirectionProperty m_61546_(String name, Direction.Plane plane) {
        // Minecraft filters Direction.values() instead, ordering these north, south, west, east
        // and down, up.
        return new DirectionProperty(name, plane == Direction.Plane.HORIZONTAL
                ? List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST)
                : List.of(Direction.UP, Direction.DOWN));
    }

    public static DirectionProperty of(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
}
