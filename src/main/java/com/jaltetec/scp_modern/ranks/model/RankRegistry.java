/*
 * Defines the seven fixed ranks and answers lookups and progression questions over them. A static
 * initializer fills ALL_RANKS in level order, then copies the ranks with positive spawn weight
 * into SPAWN_RANKS, which pickSpawnRank draws from by weight. The progression helpers find the
 * next rank with getByLevel(level + 1) and compare XP against its threshold. Levels therefore need
 * to stay contiguous from 1 to 7, or progression stops at the gap.
 */
package com.jaltetec.scp_modern.ranks.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Static registry of all 7 SCP ranks.
 */
public class RankRegistry {

    // ── XP Thresholds ──
    public static final int XP_RANK_2 = 300;      // dclass -> researcher
    public static final int XP_RANK_3 = 900;      // researcher -> guard
    public static final int XP_RANK_4 = 1_900;    // guard -> senior
    public static final int XP_RANK_5 = 3_900;    // senior -> mtf
    public static final int XP_RANK_6 = 7_900;    // mtf -> director
    public static final int XP_RANK_7 = 14_900;   // director -> o5

    // ── Rank Colors ──
    private static final int COLOR_DCLASS     = 0xFF8000;  // orange
    private static final int COLOR_RESEARCHER = 0x5DADE2;  // blue
    private static final int COLOR_GUARD      = 0x2ECC71;  // green
    private static final int COLOR_SENIOR     = 0x9B59B6;  // purple
    private static final int COLOR_MTF        = 0xE74C3C;  // red
    private static final int COLOR_DIRECTOR   = 0xF1C40F;  // gold
    private static final int COLOR_O5         = 0xFFFFFF;  // white

    // ── Rank Definitions ──
    public static final Rank DCLASS = new Rank(
        1, "dclass", "D-Class", 0, -1, 70.0f, COLOR_DCLASS);

    public static final Rank RESEARCHER = new Rank(
        2, "researcher", "Researcher", XP_RANK_2, 1, 20.0f, COLOR_RESEARCHER);

    public static final Rank GUARD = new Rank(
        3, "guard", "Security Guard", XP_RANK_3, 2, 10.0f, COLOR_GUARD);

    public static final Rank SENIOR = new Rank(
        4, "senior", "Senior Researcher", XP_RANK_4, 3, 0.0f, COLOR_SENIOR);

    public static final Rank MTF = new Rank(
        5, "mtf", "MTF Commander", XP_RANK_5, 4, 0.0f, COLOR_MTF);

    public static final Rank DIRECTOR = new Rank(
        6, "director", "Site Director", XP_RANK_6, 5, 0.0f, COLOR_DIRECTOR);

    public static final Rank O5 = new Rank(
        7, "o5", "O5 Council", XP_RANK_7, 99, 0.0f, COLOR_O5);

    private static final List<Rank> ALL_RANKS = new ArrayList<>();
    private static final List<Rank> SPAWN_RANKS = new ArrayList<>();

    static {
        // Insertion order sets the scan order for every lookup and for the weighted pick. The rank
        // constants are already built here because they are declared above this block.
        ALL_RANKS.add(DCLASS);
        ALL_RANKS.add(RESEARCHER);
        ALL_RANKS.add(GUARD);
        ALL_RANKS.add(SENIOR);
        ALL_RANKS.add(MTF);
        ALL_RANKS.add(DIRECTOR);
        ALL_RANKS.add(O5);

        // Only DCLASS (70), RESEARCHER (20) and GUARD (10) pass, so the spawn pool's weights sum
        // to 100.
        for (Rank r : ALL_RANKS) {
            if (r.isSpawnRank()) {
                SPAWN_RANKS.add(r);
            }
        }
    }

    /**
     * Comparison ignores case, so "MTF" finds MTF. An unknown id returns null, and so does a null
     * id, because equalsIgnoreCase(null) is false.
     */
    public static Rank getById(String id) {
        for (Rank r : ALL_RANKS) {
            if (r.getId().equalsIgnoreCase(id)) return r;
        }
        return null;
    }

    public static Rank getByLevel(int level) {
        for (Rank r : ALL_RANKS) {
            if (r.getLevel() == level) return r;
        }
        return null;
    }

    /**
     * The roll falls in [0, total) and is checked against running sums. With total 100, a roll of
     * 85 passes DCLASS at 70 and stops at RESEARCHER at 90. The DCLASS return covers a roll that
     * float rounding leaves above the last sum, and an empty pool.
     */
    public static Rank pickSpawnRank(Random random) {
        float totalWeight = 0;
        for (Rank r : SPAWN_RANKS) {
            totalWeight += r.getSpawnWeight();
        }

        float roll = random.nextFloat() * totalWeight;
        float cumulative = 0;
        for (Rank r : SPAWN_RANKS) {
            cumulative += r.getSpawnWeight();
            if (roll <= cumulative) return r;
        }
        return DCLASS;
    }

    /**
     * Only the next level is checked, so a big XP jump promotes one step per call. For example,
     * DCLASS with 1,000 XP returns RESEARCHER, not GUARD, and a caller has to call again with the
     * returned rank. Returns null at O5 or when XP is short.
     */
    public static Rank checkRankUp(Rank currentRank, int totalXp) {
        Rank next = getByLevel(currentRank.getLevel() + 1);
        if (next != null && totalXp >= next.getXpRequired()) {
            return next;
        }
        return null;
    }

    /**
     * Returns -1 at the top rank. Otherwise it returns the missing XP, floored at 0: GUARD with
     * 1,500 XP needs 1,900 - 1,500 = 400.
     */
    public static int getXpForNextRank(Rank currentRank, int currentXp) {
        Rank next = getByLevel(currentRank.getLevel() + 1);
        if (next == null) return -1;
        return Math.max(0, next.getXpRequired() - currentXp);
    }

    /**
     * Progress is measured between the current and next thresholds. SENIOR (1,900) holding 2,900
     * XP toward MTF (3,900) gives 1,000 / 2,000 = 0.5. The top rank and a zero-width band both
     * report 1.0, and the result is capped at 1.0.
     */
    public static float getProgressToNextRank(Rank currentRank, int currentXp) {
        Rank next = getByLevel(currentRank.getLevel() + 1);
        if (next == null) return 1.0f;

        int xpStart = currentRank.getXpRequired();
        int xpEnd = next.getXpRequired();
        int range = xpEnd - xpStart;
        if (range <= 0) return 1.0f;

        return Math.min(1.0f, (float)(currentXp - xpStart) / range);
    }

    /**
     * Both return the backing lists themselves, so any change a caller makes to them affects every
     * later lookup.
     */
    public static List<Rank> getAllRanks() { return ALL_RANKS; }
    public static List<Rank> getSpawnRanks() { return SPAWN_RANKS; }
}
