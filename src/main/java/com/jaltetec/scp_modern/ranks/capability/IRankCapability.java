package com.jaltetec.scp_modern.ranks.capability;

import com.jaltetec.scp_modern.ranks.mission.PlayerMissionData;
import com.jaltetec.scp_modern.ranks.model.Rank;

import net.minecraft.nbt.CompoundTag;

/**
 * The data interface for the rank capability.
 */
public interface IRankCapability {

        /** The player's current rank. */
        Rank getRank();

        void setRank(Rank rank);

        /** Total accumulated rank XP. */
        int getRankXp();

        /**
         * RankCapability floors negative values to 0.
         */
        void setRankXp(int xp);

        /** Add XP to the current total. */
        void addRankXp(int amount);

        /** The UUID string of the keycard issued to this player, or "" if none. */
        String getKeycardUUID();

        /**
         * RankCapability stores null as "".
         */
        void setKeycardUUID(String uuid);

        /** Whether the player's rank data has been initialized. */
        boolean isInitialized();

        void setInitialized(boolean initialized);

        /** The player's mission tracking data. */
        PlayerMissionData getMissionData();

        // ─── NBT Serialisation ────────────────────────────────────────────────

        CompoundTag serializeNBT();

        /**
         * Must read the same keys that serializeNBT writes.
         */
        void deserializeNBT(CompoundTag tag);
}
