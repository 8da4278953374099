/*
 * Holds one player's rank, cumulative rank XP, issued keycard id, an initialized flag and a
 * mission tracker, and converts them to and from a CompoundTag. serializeNBT and deserializeNBT
 * must agree on key names. Mission entries are flattened into one nested tag, where a p_ or c_
 * prefix tells progress apart from completion.
 */
package com.jaltetec.scp_modern.ranks.capability;

import com.jaltetec.scp_modern.ranks.mission.PlayerMissionData;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import net.minecraft.nbt.CompoundTag;

/**
 * Default implementation of {@link IRankCapability}.
 * Stores all rank data for a single player.
 */
public class RankCapability implements IRankCapability {

    /**
     * New instances start at DCLASS with no XP, an empty keycard id and initialized set to false.
     * deserializeNBT falls back to the same DCLASS default.
     */
    private Rank rank = RankRegistry.DCLASS;
    private int rankXp = 0;
    private String keycardUUID = "";
    private boolean initialized = false;
    /**
     * Final, so callers holding the object from getMissionData keep seeing the same instance after
     * a load.
     */
    private final PlayerMissionData missionData = new PlayerMissionData();

    // ─── Getters / Setters ────────────────────────────────────────────────────

    @Override
    public Rank getRank() {
        return rank;
    }

    @Override
    public void setRank(Rank rank) {
        this.rank = rank;
    }

    @Override
    public int getRankXp() {
        return rankXp;
    }

    @Override
    public void setRankXp(int xp) {
        // Negative input is clamped, so setRankXp(-5) stores 0.
        this.rankXp = Math.max(0, xp);
    }

    @Override
    public void addRankXp(int amount) {
        // The clamp keeps the total non-negative: with 30 XP, addRankXp(-50) leaves 0 rather than
        // -20.
        this.rankXp = Math.max(0, this.rankXp + amount);
    }

    @Override
    public String getKeycardUUID() {
        return keycardUUID;
    }

    @Override
    public void setKeycardUUID(String uuid) {
        // Null is stored as "", matching the "no keycard" value the interface documents.
        this.keycardUUID = uuid == null ? "" : uuid;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public PlayerMissionData getMissionData() {
        return missionData;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    // ─── NBT ──────────────────────────────────────────────────────────────────

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("rank_id", rank.getId());
        tag.m_128405_("rank_xp", rankXp);
        tag.m_128359_("keycard_uuid", keycardUUID);
        tag.m_128379_("initialized", initialized);

        // Serialize mission progress maps
        CompoundTag missionsTag = new CompoundTag();
        // Keys get a prefix so both maps can share one tag. A progress entry "foo" = 3 becomes
        // p_foo = 3, and its completed flag becomes c_foo.
        missionData.getProgressMap().forEach((k, v) -> missionsTag.m_128405_("p_" + k, v));
        missionData.getCompletedMap().forEach((k, v) -> missionsTag.m_128379_("c_" + k, v));
        tag.m_128365_("missions", missionsTag);

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        String rankId = tag.m_128461_("rank_id");
        Rank loaded = RankRegistry.getById(rankId);
        // An id that matches no registered rank leaves the player at DCLASS instead of a null
        // rank.
        this.rank = loaded != null ? loaded : RankRegistry.DCLASS;

        this.rankXp = tag.m_128451_("rank_xp");
        this.keycardUUID = tag.m_128461_("keycard_uuid");
        this.initialized = tag.m_128471_("initialized");

        // Data saved without a missions tag loads with both maps left as they are.
        if (tag.m_128441_("missions")) {
            CompoundTag missionsTag = tag.m_128469_("missions");
            for (String key : missionsTag.m_128431_()) {
                if (key.startsWith("p_")) {
                    // substring(2) strips the prefix, reversing the naming in serializeNBT. Loaded
                    // entries are put into the existing maps and replace any entry with the same
                    // id, while entries absent from the tag remain.
                    missionData.getProgressMap().put(key.substring(2), missionsTag.m_128451_(key));
                }
                if (key.startsWith("c_")) {
                    missionData.getCompletedMap().put(key.substring(2), missionsTag.m_128471_(key));
                }
            }
        }
    }
}
