// Stand-in for Minecraft 1.20.1's StructureTemplate (net.minecraft.world.level.levelgen.structure.templatesystem); see README, stubs/.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import java.util.ArrayList;
import java.util.List;

public class StructureTemplate {
    /** One stored block: position relative to the template's corner, and state. */
    public record StructureBlockInfo(BlockPos pos, BlockState state) {}

    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    /** getSize */
    public Vec3i m_163801_() { return size; }

    /** fillFromWorld (as a structure block saves): copies the non-air block states of the box at corner. */
    public void fillFromWorld(Level level, BlockPos corner, Vec3i size) {
        blocks.clear();
        this.size = size;
        for (int x = 0; x < size.m_123341_(); x++) for (int y = 0; y < size.m_123342_(); y++) for (int z = 0; z < size.m_123343_(); z++) {
            BlockPos at = corner.m_7918_(x, y, z);
            BlockState state = level.m_8055_(at);
            if (!state.m_60795_()) blocks.add(new StructureBlockInfo(new BlockPos(x, y, z), state));
        }
    }

    /** placeInWorld: sets every stored block (rotated and mirrored about the pivot) inside the settings' box. */
    public boolean m_230328_(WorldGenLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        BoundingBox box = settings.getBoundingBox();
        for (StructureBlockInfo info : blocks) {
            BlockPos at = m_74593_(info.pos, settings.getMirror(), settings.getRotation(), settings.getRotationPivot()).m_121955_(pos);
            if (box != null && !box.m_71051_(at)) continue;
            BlockState state = info.state.m_60734_().m_6943_(info.state, settings.getMirror());
            state = state.m_60734_().m_6843_(state, settings.getRotation());
            level.m_7731_(at, state, flags);
        }
        return true;
    }

    /** transform: a template position mirrored, then rotated about pivot. */
    public static BlockPos m_74593_(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        if (mirror == Mirror.LEFT_RIGHT) z = -z;
        else if (mirror == Mirror.FRONT_BACK) x = -x;
        int px = pivot.m_123341_(), pz = pivot.m_123343_();
        return switch (rotation) {
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            default -> new BlockPos(x, y, z);
        };
    }
}
