// Stand-in for Minecraft 1.20.1's VoxelShape (net.minecraft.world.phys.shapes); see README, stubs/.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

import java.util.*;

/** A shape made of boxes (block-local coordinates, 1.0 = one block). */
public class VoxelShape {
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) { this.boxes = List.copyOf(boxes); }

    /** Calls the consumer with each box: minX, minY, minZ, maxX, maxY, maxZ. */
    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        for (double[] b : boxes) consumer.consume(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public boolean m_83281_() { return boxes.isEmpty(); }

    /** Host side: bounds as {minX, minY, minZ, maxX, maxY, maxZ}. */
    public double[] bounds() {
        double[] r = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] b : boxes)
            for (int i = 0; i < 3; i++) { r[i] = Math.min(r[i], b[i]); r[i + 3] = Math.max(r[i + 3], b[i + 3]); }
        return r;
    }

    /** Host side: one box fills the whole block. */
    public boolean isFullBlock() {
        for (double[] b : boxes) if (b[0] <= 0 && b[1] <= 0 && b[2] <= 0 && b[3] >= 1 && b[4] >= 1 && b[5] >= 1) return true;
        return false;
    }

    /** Host side: one box touches the given side of the block and covers all of it. */
    public boolean coversFace(Direction side) {
        for (double[] b : boxes) {
            boolean x = b[0] <= 0 && b[3] >= 1, y = b[1] <= 0 && b[4] >= 1, z = b[2] <= 0 && b[5] >= 1;
            boolean ok = switch (side) {
                case DOWN -> b[1] <= 0 && x && z;
                case UP -> b[4] >= 1 && x && z;
                case NORTH -> b[2] <= 0 && x && y;
                case SOUTH -> b[5] >= 1 && x && y;
                case WEST -> b[0] <= 0 && y && z;
                case EAST -> b[3] >= 1 && y && z;
            };
            if (ok) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(", ", "VoxelShape[", "]");
        for (double[] b : boxes) j.add(Arrays.toString(b));
        return j.toString();
    }
}
