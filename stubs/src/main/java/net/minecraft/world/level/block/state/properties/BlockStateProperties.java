// Stand-in for Minecraft 1.20.1's BlockStateProperties (net.minecraft.world.level.block.state.properties); see README, stubs/.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared property constants. */
public class BlockStateProperties {
    public static final DirectionProperty f_61372_ = DirectionProperty.of("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    public static final DirectionProperty f_61374_ = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.create("half", DoubleBlockHalf.class);
    // used by the stand-in stairs, slabs and walls
    public static final EnumProperty<Half> HALF = EnumProperty.create("half", Half.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
}
