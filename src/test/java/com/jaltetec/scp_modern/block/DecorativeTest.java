/*
 * Runs three checks on the mod's blocks and creative tabs. The first places every scp_modern block
 * that is not an EntityBlock twice: once looking north onto dry ground and once looking east into
 * water. The east facing must be the north facing passed through m_122427_, property f_61362_ must
 * be false then true, and the east shape must be the north shape turned a quarter. The second
 * checks that a corrosion layer needs a solid block under it and drops when that block is broken.
 * The third builds every tab, checks each tab's size and requires every mod item except
 * scp_modern_icon to be listed.
 */
package com.jaltetec.scp_modern.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModCreativeTabs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** J14: every block without a block entity takes its facing (and water) from placement, and its shape turns with it. */
class DecorativeTest extends StartedGame {

    @Test
    void placementSetsFacingAndTurnsTheShape() {
        MappedRegistry<Block> registry = MappedRegistry.of(Registries.BLOCK);
        int x = 0;
        for (Block block : registry.getValues()) {
            // Other namespaces and blocks with block entities are skipped; each kept block moves x
            // on by 4 so the test sites do not touch.
            if (!registry.getKey(block).m_135827_().equals("scp_modern") || block instanceof EntityBlock) continue;
            // a at z 0 and b at z 4, both at y 100, each with a block set below; b is filled with
            // water before placing.
            BlockPos a = new BlockPos(x, 100, 0), b = new BlockPos(x, 100, 4);
            x += 4;
            level.m_46597_(a.m_7495_(), Blocks.f_50075_.m_49966_());
            level.m_46597_(b.m_7495_(), Blocks.f_50075_.m_49966_());
            level.m_46597_(b, Blocks.f_49990_.m_49966_());
            placeFacing(block, a, 180.0F); // looking north
            placeFacing(block, b, 270.0F); // looking east, into water
            BlockState north = level.m_8055_(a), east = level.m_8055_(b);
            String name = registry.getKey(block).toString();
            assertTrue(north.m_60713_(block) && east.m_60713_(block), name);
            DirectionProperty facing = BlockStateProperties.f_61374_;
            // Only blocks that have this facing property are compared.
            if (north.m_61138_(facing)) assertEquals(north.m_61143_(facing).m_122427_(), east.m_61143_(facing), name);
            // Blocks with f_61362_ must show it false in the dry placement and true in the water
            // placement.
            if (north.m_61138_(BlockStateProperties.f_61362_)) {
                assertEquals(false, north.m_61143_(BlockStateProperties.f_61362_), name);
                assertEquals(true, east.m_61143_(BlockStateProperties.f_61362_), name);
            }
            // As the formula below reads them, indices 0 to 2 are the low corner and 3 to 5 the
            // high corner. Worked example: a north box from (0, 0, 0) to (1, 0.5, 0.25) must
            // become an east box from (0.75, 0, 0) to (1, 0.5, 1).
            double[] n = block.m_5940_(north, level, a, CollisionContext.m_82749_()).bounds();
            double[] e = block.m_5940_(east, level, b, CollisionContext.m_82749_()).bounds();
            // a quarter turn clockwise maps (x, z) to (1 - z, x)
            assertArrayEquals(new double[] {1 - n[5], n[1], n[0], 1 - n[2], n[4], n[3]}, e, 1e-9, name);
        }
    }

    @Test
    void corrosionLayerNeedsASturdyTopBelow() {
        BlockPos pos = new BlockPos(0, 120, 0);
        place(ModBlocks.CORROSION_LAYER.get(), pos);
        // Over air the placement is refused, so the position stays empty.
        assertTrue(level.m_8055_(pos).m_60795_(), "refused over air");
        level.m_46597_(pos.m_7495_(), Blocks.f_50075_.m_49966_());
        place(ModBlocks.CORROSION_LAYER.get(), pos);
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.CORROSION_LAYER.get()));
        // Breaking the block underneath must remove the layer as well and leave exactly one layer
        // item at its position.
        player.destroyBlock(pos.m_7495_());
        assertTrue(level.m_8055_(pos).m_60795_(), "gone with its support");
        assertEquals(1, level.m_6443_(ItemEntity.class, new AABB(pos),
                e -> e.getItem().m_150930_(ModBlocks.CORROSION_LAYER_ITEM.get())).size(), "dropped");
    }

    @Test
    void everyTabListsItsEntries() {
        RegistryObject<?>[] tabs = {ModCreativeTabs.BUILDING_TAB, ModCreativeTabs.MATERIALS_TAB, ModCreativeTabs.SCP_TAB,
                ModCreativeTabs.DECORATIVE_TAB, ModCreativeTabs.FUNCTIONAL_TAB, ModCreativeTabs.SCP_FILES_TAB};
        int[] sizes = new int[tabs.length];
        Set<Item> listed = new HashSet<>();
        for (int t = 0; t < tabs.length; t++) {
            for (ItemStack stack : ((CreativeModeTab) tabs[t].get()).buildContents()) { // throws on an entry listed twice
                listed.add(stack.m_41720_());
                sizes[t]++;
            }
        }
        // Sizes in tab order: building 97, materials 4, SCP 5, decorative 35, functional 25, files
        // 3. That is 169 entries, the 170 items ModLoadTest counts less the icon.
        assertArrayEquals(new int[] {97, 4, 5, 35, 25, 3}, sizes);
        // every item of the mod but the mod's own icon is in a tab
        MappedRegistry<Item> items = MappedRegistry.of(Registries.ITEM);
        for (Item item : items.getValues())
            if (items.getKey(item).m_135827_().equals("scp_modern"))
                assertEquals(!items.getKey(item).m_135815_().equals("scp_modern_icon"), listed.contains(item), items.getKey(item).toString());
    }

    /**
     * The yaw is set before the click so placement takes its facing from it. The click hits the
     * top face of the block below pos, so the item lands at pos.
     */
    private static void placeFacing(Block block, BlockPos pos, float yaw) {
        player.m_146922_(yaw);
        hold(block, 1);
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos.m_7495_(), false));
    }
}
