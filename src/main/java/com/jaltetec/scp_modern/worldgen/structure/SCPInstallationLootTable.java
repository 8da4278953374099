/*
 * Fills a drawer block entity with randomized loot in three fixed slot ranges. populateDrawer puts
 * a shuffled pick of thematic items in the first slots, a smaller shuffled pick of minerals from
 * slot 16 onward, and a rare keycard in slot 26. Each helper builds a fresh pool with random
 * counts and shuffles it with the same RandomSource, so the whole result follows from that random
 * sequence.
 */
package com.jaltetec.scp_modern.worldgen.structure;

import com.jaltetec.scp_modern.block.entity.DrawersBlockEntity;
import com.jaltetec.scp_modern.init.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Sistema de loot dinámico para drawers.
 * Llamar desde SCPInstallationPiece al generar la estructura.
 */
public class SCPInstallationLootTable {

    private static final double KEYCARD_SPAWN_CHANCE = 0.04; // 4%

    /**
     * Fisher-Yates swap loop written against RandomSource, since Collections.shuffle takes a
     * java.util.Random; index i swaps with a position in 0..i.
     */
    private static void shuffle(List<ItemStack> list, RandomSource rand) {
        for (int i = list.size() - 1; i > 0; i--) {
            Collections.swap(list, i, rand.m_188503_(i + 1));
        }
    }

    private static List<ItemStack> getThematicItems(RandomSource rand) {
        List<ItemStack> pool = new ArrayList<>();
        pool.add(new ItemStack(Items.f_42516_, 1 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_42517_, 1));
        pool.add(new ItemStack(Items.f_42615_, 1));
        pool.add(new ItemStack(Items.f_42614_, 1));
        pool.add(new ItemStack(Items.f_42656_, 1));
        pool.add(new ItemStack(Items.f_42407_, 1));
        pool.add(new ItemStack(Items.f_42408_, 1));
        pool.add(new ItemStack(Items.f_151059_, 1));
        pool.add(new ItemStack(Items.f_42000_, 2 + rand.m_188503_(6)));
        pool.add(new ItemStack(Items.f_42778_, 1));
        pool.add(new ItemStack(Items.f_42590_, 1 + rand.m_188503_(3)));
        pool.add(new ItemStack(Items.f_42501_, 2 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_42406_, 1 + rand.m_188503_(3)));
        pool.add(new ItemStack(Items.f_42410_, 1 + rand.m_188503_(2)));
        pool.add(new ItemStack(Items.f_42385_, 1));
        pool.add(new ItemStack(Items.f_42383_, 1));
        pool.add(new ItemStack(Items.f_42409_, 1));
        pool.add(new ItemStack(Items.f_42522_, 1));
        pool.add(new ItemStack(Items.f_42524_, 1));
        // Items temáticos del mod
        pool.add(new ItemStack(ModItems.WRENCH.get(), 1));
        pool.add(new ItemStack(ModItems.CAMERA_DISK.get(), 1));
        pool.add(new ItemStack(ModItems.SCP_173_FILE.get(), 1));
        pool.add(new ItemStack(ModItems.SCP_999_FILE.get(), 1));
        pool.add(new ItemStack(ModItems.SCP_1023_ARC_FILE.get(), 1));
        pool.add(new ItemStack(Items.f_42026_, 2 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_42451_, 3 + rand.m_188503_(8)));
        pool.add(new ItemStack(Items.f_42403_, 1 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_42401_, 2 + rand.m_188503_(6)));
        pool.add(new ItemStack(Items.f_42500_, 1 + rand.m_188503_(3)));
        pool.add(new ItemStack(Items.f_42583_, 1 + rand.m_188503_(3)));
        shuffle(pool, rand);
        // The pool holds 30 stacks, so this always returns the first 16 after shuffling, as a view
        // of the pool list.
        return pool.subList(0, Math.min(16, pool.size()));
    }

    private static List<ItemStack> getMineralItems(RandomSource rand) {
        List<ItemStack> pool = new ArrayList<>();
        pool.add(new ItemStack(Items.f_42413_, 3 + rand.m_188503_(8)));
        pool.add(new ItemStack(Items.f_42416_, 2 + rand.m_188503_(5)));
        pool.add(new ItemStack(Items.f_151052_, 2 + rand.m_188503_(6)));
        pool.add(new ItemStack(Items.f_42417_, 1 + rand.m_188503_(3)));
        pool.add(new ItemStack(Items.f_42534_, 2 + rand.m_188503_(5)));
        pool.add(new ItemStack(Items.f_42451_, 3 + rand.m_188503_(6)));
        pool.add(new ItemStack(Items.f_42616_, 1 + rand.m_188503_(2)));
        pool.add(new ItemStack(Items.f_42415_, 1));
        pool.add(new ItemStack(Items.f_42692_, 2 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_151049_, 2 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_151050_, 2 + rand.m_188503_(4)));
        pool.add(new ItemStack(Items.f_151051_, 3 + rand.m_188503_(6)));
        pool.add(new ItemStack(Items.f_151053_, 1 + rand.m_188503_(3)));
        shuffle(pool, rand);
        // Returns between 3 and 6 of the 13 shuffled mineral stacks.
        return pool.subList(0, 3 + rand.m_188503_(4));
    }

    private static ItemStack rollKeycard(RandomSource rand) {
        // A first draw above 0.04 means no card, so a card appears on about 4% of calls.
        if (rand.m_188500_() > KEYCARD_SPAWN_CHANCE) {
            return ItemStack.f_41583_;
        }
        double keycardRoll = rand.m_188500_();
        // The second draw splits the cards: below 0.009 (0.9%) gives KEYCARD_04, 0.009 to 0.09
        // (8.1%) KEYCARD_03, 0.09 to 0.30 (21%) KEYCARD_02, and the remaining 70% KEYCARD_01.
        // Overall, KEYCARD_04 appears on about 0.04 × 0.009 ≈ 0.036% of calls.
        if (keycardRoll < 0.009) {
            return new ItemStack(ModItems.KEYCARD_04.get(), 1);
        } else if (keycardRoll < 0.09) {
            return new ItemStack(ModItems.KEYCARD_03.get(), 1);
        } else if (keycardRoll < 0.30) {
            return new ItemStack(ModItems.KEYCARD_02.get(), 1);
        } else {
            return new ItemStack(ModItems.KEYCARD_01.get(), 1);
        }
    }

    /** Rellena un DrawersBlockEntity con loot dinámico. */
    public static void populateDrawer(DrawersBlockEntity drawer, RandomSource rand) {
        // Runs before any slot write; the drawer needs at least 27 slots, since slot 26 is the
        // highest index written below.
        drawer.m_6211_();

        // Llenar los primeros slots con items temáticos
        List<ItemStack> thematic = getThematicItems(rand);
        // Takes 8 to 14 thematic stacks, capped at the 16 available, so they fill slots 0 to 13 at
        // most, and slots 14 and 15 are never written here.
        int thematicCount = Math.min(8 + rand.m_188503_(7), thematic.size());
        for (int i = 0; i < thematicCount; i++) {
            drawer.m_6836_(i, thematic.get(i));
        }

        // Llenar desde el slot 16 con minerales
        List<ItemStack> minerals = getMineralItems(rand);
        // Minerals take slots 16 to 21 at most; slots 22 to 25 are never written by this method.
        for (int i = 0; i < minerals.size(); i++) {
            drawer.m_6836_(16 + i, minerals.get(i));
        }

        // Slot 26 — keycard rara (4%)
        ItemStack keycard = rollKeycard(rand);
        // An empty stack from rollKeycard means no card, so slot 26 is left as it is.
        if (!keycard.m_41619_()) {
            drawer.m_6836_(26, keycard);
        }

        drawer.m_6596_();
    }
}
