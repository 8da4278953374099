package com.jaltetec.scp_modern.ranks.mission;

/**
 * Immutable description of one mission; targetId is read according to triggerType.
 */
public class MissionDefinition {

    public enum TriggerType {
        /** Tuer un mob spécifique (registry name) */
        KILL_MOB,
        /** Entrer dans une structure (structure resource location string) */
        ENTER_STRUCTURE
    }

    /**
     * Key used by MissionRegistry.getById and by the per-player progress and completion maps.
     */
    private final String id;
    private final String displayName;
    private final String description;
    private final TriggerType triggerType;
    /**
     * Pour KILL_MOB   → registry name du mob ex: "minecraft:zombie"
     * Pour ENTER_STRUCTURE → resource location de la structure ex: "scp_modern:scp_installation"
     */
    private final String targetId;
    /**
     * Rank XP granted when the mission completes; completion is recorded, so it is granted once
     * per player.
     */
    private final int xpReward;

    public MissionDefinition(String id, String displayName, String description,
                             TriggerType triggerType, String targetId, int xpReward) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.triggerType = triggerType;
        this.targetId = targetId;
        this.xpReward = xpReward;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public TriggerType getTriggerType() { return triggerType; }
    public String getTargetId() { return targetId; }
    public int getXpReward() { return xpReward; }
}
