// Stand-in for Minecraft 1.20.1's BooleanOp (net.minecraft.world.phys.shapes); see README, stubs/.
package net.minecraft.world.phys.shapes;

/** How two shapes combine, cell by cell. */
public interface BooleanOp {
    BooleanOp f_82695_ = (a, b) -> a || b;

    boolean apply(boolean a, boolean b);
}
