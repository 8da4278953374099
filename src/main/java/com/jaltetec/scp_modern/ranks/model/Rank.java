/*
 * Holds one fixed rank definition: its ordering level, lookup id, display name, XP threshold,
 * keycard tier, spawn weight and packed RGB colour. The two predicates derive spawn eligibility
 * and keycard ownership from the stored weight and tier.
 */
package com.jaltetec.scp_modern.ranks.model;

/**
 * Rank definition.
 */
public class Rank {

    private final int level;
    private final String id;
    private final String displayName;
    private final int xpRequired;
    private final int keycardLevel;
    /**
     * Relative chance of being drawn at spawn. A value of 0 or below keeps the rank out of the
     * spawn pool.
     */
    private final float spawnWeight;
    private final int color;

    public Rank(int level, String id, String displayName, int xpRequired,
                int keycardLevel, float spawnWeight, int color) {
        this.level = level;
        this.id = id;
        this.displayName = displayName;
        this.xpRequired = xpRequired;
        this.keycardLevel = keycardLevel;
        this.spawnWeight = spawnWeight;
        this.color = color;
    }

    public int getLevel() { return level; }
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public int getXpRequired() { return xpRequired; }
    public int getKeycardLevel() { return keycardLevel; }
    public float getSpawnWeight() { return spawnWeight; }
    public int getColor() { return color; }

    public boolean isSpawnRank() { return spawnWeight > 0; }
    /**
     * A negative tier means no keycard. DCLASS's -1 returns false, while a tier of 0 would still
     * count as having one.
     */
    public boolean hasKeycard() { return keycardLevel >= 0; }

    @Override
    public String toString() {
        return "Rank{id='" + id + "', level=" + level + "}";
    }
}
