/*
 * Checks the mod's registrations after loading. ours() counts the entries in one registry whose
 * key namespace is "scp_modern"; the first test compares these counts for nine registries with
 * fixed numbers. The same test requires every scp_modern block to have an item other than
 * Items.AIR. The second test checks the sizes of the loader's collected setup lists and that
 * RANK_CAPABILITY is registered.
 */
package com.jaltetec.scp_modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.Registry;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.ModLoader;
import org.junit.jupiter.api.Test;

/** J1: the loader fills every register of the mod and fires its setup events. */
class ModLoadTest extends StartedGame {

    private static <T> long ours(ResourceKey<? extends Registry<T>> key) {
        // Vanilla and mod entries share each registry, so only values whose key's m_135827_()
        // equals "scp_modern" are counted.
        MappedRegistry<T> registry = MappedRegistry.of(key);
        return registry.getValues().stream()
                .filter(v -> registry.getKey(v).m_135827_().equals("scp_modern")).count();
    }

    @Test
    void everyRegisterIsFilled() {
        // Counts are exact: adding or removing any block, item, menu, sound or other registered
        // object of the mod means changing the matching number here.
        assertEquals(150, ours(Registries.BLOCK));
        assertEquals(170, ours(Registries.ITEM));
        assertEquals(18, ours(Registries.BLOCK_ENTITY_TYPE));
        assertEquals(7, ours(Registries.ENTITY_TYPE));
        assertEquals(11, ours(Registries.MENU));
        assertEquals(50, ours(Registries.SOUND_EVENT));
        assertEquals(6, ours(Registries.f_279569_));
        assertEquals(1, ours(Registries.f_256938_));
        assertEquals(1, ours(Registries.f_256786_));
        MappedRegistry<Block> blocks = MappedRegistry.of(Registries.BLOCK);
        // The full key string is the failure message, so a block without an item is named in the
        // report.
        for (Block block : blocks.getValues()) {
            if (blocks.getKey(block).m_135827_().equals("scp_modern"))
                assertNotEquals(Items.AIR, block.m_5456_(), blocks.getKey(block).toString());
        }
    }

    @Test
    void setupEventsReachTheMod() {
        // These sizes count what the loader gathered from the mod's setup events. A new key
        // mapping, attribute entry, entity renderer or block entity renderer means raising the
        // matching number.
        assertEquals(8, ModLoader.KEY_MAPPINGS.size());
        assertEquals(4, ModLoader.ATTRIBUTES.size());
        assertEquals(7, ModLoader.ENTITY_RENDERERS.size());
        assertEquals(13, ModLoader.BLOCK_ENTITY_RENDERERS.size());
        assertTrue(RankCapabilityProvider.RANK_CAPABILITY.isRegistered());
    }
}
