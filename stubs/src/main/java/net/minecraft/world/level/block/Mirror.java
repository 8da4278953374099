// Stand-in for Minecraft 1.20.1's Mirror (net.minecraft.world.level.block); see README, stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A mirror: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west. */
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that mirrors a block facing this direction: half a turn for the swapped pair, none otherwise. */
    public Rotation m_54846_(Direction direction) {
        boolean flips = this == LEFT_RIGHT && (direction == Direction.NORTH || direction == Direction.SOUTH)
                || this == FRONT_BACK && (direction == Direction.EAST || direction == Direction.WEST);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
