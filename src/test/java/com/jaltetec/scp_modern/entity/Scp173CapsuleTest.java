package com.jaltetec.scp_modern.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.ContainmentCapsuleBlock;
import com.jaltetec.scp_modern.block.entity.ContainmentCapsuleBlockEntity;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J15 with J6: an active capsule captures a nearby SCP-173 and pins it; switching it off releases it. */
class Scp173CapsuleTest extends StartedGame {

    @Test
    void capsuleCapturesPinsAndReleases() {
        player.setGameMode(1); // not a target: SCP-173 only wanders
        for (int x = 0; x <= 24; x++) for (int z = 0; z <= 24; z++)
            level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50075_.m_49966_());
        BlockPos master = new BlockPos(12, 64, 12), reader = new BlockPos(12, 64, 14);
        place(ModBlocks.CONTAINMENT_CAPSULE.get(), master); // facing south: cells z 11..13
        place(ModBlocks.READER_OMNI.get(), reader);
        player.m_146922_(0.0F); // looks away from where SCP-173 appears
        hold(ModItems.SCP_173_EGG.get(), 1);
        use(new BlockPos(4, 63, 4));
        Scp173Entity scp = level.m_45976_(Scp173Entity.class, new AABB(0, 60, 0, 24, 70, 24)).get(0);

        hold(ModItems.KEYCARD_OMNI.get(), 1);
        use(reader); // power edge: the capsule turns active
        Start.tick(5);
        assertTrue(level.m_8055_(master).m_61143_(ContainmentCapsuleBlock.HAS_SCP));
        assertTrue(scp.isContained());
        Vec3 pinned = new Vec3(12.5, 64.3, 12.5);
        Start.tick(40);
        assertEquals(pinned, scp.m_20182_(), "pinned in the capsule");

        Start.tick(160); // the reader's pulse ends; a second card starts the next edge
        use(reader);
        assertFalse(scp.isContained(), "released");
        assertFalse(((ContainmentCapsuleBlockEntity) level.m_7702_(master)).hasScp());
        assertFalse(level.m_8055_(master).m_61143_(ContainmentCapsuleBlock.HAS_SCP));
        assertEquals(3.0, Math.abs(scp.m_20185_() - 12.5) + Math.abs(scp.m_20189_() - 12.5), 1e-9);
        Vec3 out = scp.m_20182_();
        Start.tick(5);
        assertFalse(out.equals(scp.m_20182_()), "free to move");
    }
}
