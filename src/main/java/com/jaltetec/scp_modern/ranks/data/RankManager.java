package com.jaltetec.scp_modern.ranks.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.item.RankKeycardHelper;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;
import com.jaltetec.scp_modern.ranks.network.SyncRankPacket;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Central manager for rank operations.
 * Rank data is persisted as JSON files at:
 * <level_root>/data/scp_ranks/<uuid>.json
 */
public class RankManager {
    private static final Logger LOGGER = LogManager.getLogger("SCPRanks");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Random RANDOM = new Random();

    // Directory where rank JSONs are stored — set by RankEventHandler on world load
    private static Path saveDir = null;

    // ─── Init / Teardown ────────────────────────────────────────

    /** Called by RankEventHandler when the world loads. */
    public static void setSaveDir(Path worldDir) {
        // saveDir is set even if creating the directory fails, so later saves try to write and log
        // their own errors instead of being skipped.
        saveDir = worldDir.resolve("data").resolve("scp_ranks");
        try {
            Files.createDirectories(saveDir);
        } catch (IOException e) {
            LOGGER.error("Failed to create scp_ranks save directory", e);
        }
    }

    /** Called when the world unloads to clean up static state. */
    public static void clearSaveDir() {
        // While saveDir is null, saves do nothing and loads report no data, so a player joining
        // then gets a fresh spawn rank that is never written to disk.
        saveDir = null;
    }

    // ─── Player Login ───────────────────────────────────────────

    /**
     * Called when a player joins a level. If the capability isn't initialized yet,
     * loads their data from disk, or assigns a spawn rank if nothing is saved.
     */
    public static void onPlayerLogin(ServerPlayer player) {
        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            // The join event fires again on respawn and dimension change, but the clone handler
            // copies the initialized flag, so disk load and spawn assignment run only once per
            // session.
            if (!cap.isInitialized()) {
                // Try loading from disk first
                boolean loaded = loadPlayerData(player, cap);
                // Any readable file counts as loaded, even one whose "initialized" field is false
                // or missing.
                if (!loaded) {
                    // First-time player — assign spawn rank
                    assignSpawnRank(player, cap);
                } else {
                    // Check for pending rank ups from loaded XP
                    checkAndApplyPendingRankUps(player, cap);
                    // Sync runs after pending rank-ups so the client gets the final rank;
                    // checkAndApplyPendingRankUps does not sync on its own.
                    syncToClient(player, cap);
                }
            } else {
                // The client's new player (respawn, dimension change) has no rank data yet.
                syncToClient(player, cap);
            }
        });
    }

    /** Assign a randomly picked spawn rank to a new player. */
    public static void assignSpawnRank(ServerPlayer player, IRankCapability cap) {
        Rank spawnRank = RankRegistry.pickSpawnRank(RANDOM);
        cap.setRank(spawnRank);
        cap.setRankXp(0);
        // Set before saving so the written file records initialized = true.
        cap.setInitialized(true);

        // Give the keycard
        RankKeycardHelper.giveRankKeycard(player, spawnRank, cap);

        // Save immediately
        savePlayerData(player, cap);

        // Sync to client
        syncToClient(player, cap);

        LOGGER.info("Player {} assigned spawn rank: {}",
                player.m_7755_().getString(), spawnRank.getDisplayName());
    }

    // ─── Manual Rank Set ────────────────────────────────────────

    /** Promote/demote a player to a specific rank. */
    public static boolean setPlayerRank(ServerPlayer player, Rank newRank) {
        // Array holder because the lambda cannot assign a local; stays false when the player has
        // no rank capability.
        boolean[] success = {false};
        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            cap.setRank(newRank);
            // Ensure XP meets the new rank's requirement and does not already qualify for a higher rank
            if (newRank.getXpRequired() > cap.getRankXp()
                    || RankRegistry.checkRankUp(newRank, cap.getRankXp()) != null) {
                cap.setRankXp(newRank.getXpRequired());
            }
            // Give the updated keycard
            RankKeycardHelper.giveRankKeycard(player, newRank, cap);
            // Play level-up sound
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Save
            savePlayerData(player, cap);
            syncToClient(player, cap);
            success[0] = true;
            LOGGER.info("Player {} rank set to: {}", player.m_7755_().getString(), newRank.getDisplayName());
        });
        return success[0];
    }

    // ─── XP / Rank Up ──────────────────────────────────────────

    /** Add XP to a player, checking for automatic rank up. */
    public static boolean addRankXp(ServerPlayer player, int amount) {
        // Stays false when the capability is absent or no threshold is crossed.
        boolean[] rankedUp = {false};
        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            cap.addRankXp(amount);

            Rank nextRank;
            // Loops so one large gain can cross several ranks, for example from two ranks below
            // straight to the top, with a keycard and a sound for each step.
            while ((nextRank = RankRegistry.checkRankUp(cap.getRank(), cap.getRankXp())) != null) {
                cap.setRank(nextRank);
                RankKeycardHelper.giveRankKeycard(player, nextRank, cap);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
                rankedUp[0] = true;
                LOGGER.info("Player {} ranked up to: {}", player.m_7755_().getString(), nextRank.getDisplayName());
            }

            // Saved and synced even without a rank-up, because the XP total changed.
            savePlayerData(player, cap);
            syncToClient(player, cap);
        });
        return rankedUp[0];
    }

    /** Get the rank capability from a player. */
    public static IRankCapability getCapability(Player player) {
        // Returns null when the player has no rank capability; callers must check.
        return player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).orElse(null);
    }

    /** Check and apply any pending rank ups (e.g. on login after loading XP from disk). */
    public static void checkAndApplyPendingRankUps(ServerPlayer player, IRankCapability cap) {
        boolean changed = false;
        Rank nextRank;
        while ((nextRank = RankRegistry.checkRankUp(cap.getRank(), cap.getRankXp())) != null) {
            cap.setRank(nextRank);
            RankKeycardHelper.giveRankKeycard(player, nextRank, cap);
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
            changed = true;
            LOGGER.info("Player {} ranked up to: {}", player.m_7755_().getString(), nextRank.getDisplayName());
        }
        // Writes only when a rank actually changed, so a login with nothing pending does not
        // rewrite the file.
        if (changed) {
            savePlayerData(player, cap);
        }
    }

    // ─── Sync ───────────────────────────────────────────────────

    /** Send a sync packet to the client. */
    public static void syncToClient(ServerPlayer player, IRankCapability cap) {
        Rank rank = cap.getRank();
        // cap.getRank() must be non-null here, including before initialization.
        SyncRankPacket packet = new SyncRankPacket(rank.getId(), cap.getRankXp(), cap.isInitialized());
        ModMessages.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    // ─── JSON Persistence ───────────────────────────────────────

    /**
     * Save a player's rank data to their JSON file.
     * File: <saveDir>/<uuid>.json
     */
    public static void savePlayerData(ServerPlayer player, IRankCapability cap) {
        // No-op when no world directory is set, so data lives only in the capability.
        if (saveDir == null) return;

        // Must build the same file name as loadPlayerData, or saved data is never found again.
        Path file = saveDir.resolve(player.m_20149_() + ".json");

        JsonObject obj = new JsonObject();
        obj.addProperty("uuid", player.m_20149_());
        obj.addProperty("name", player.m_7755_().getString());
        obj.addProperty("rank_id", cap.getRank().getId());
        obj.addProperty("rank_xp", cap.getRankXp());
        obj.addProperty("keycard_uuid", cap.getKeycardUUID());
        obj.addProperty("initialized", cap.isInitialized());

        // Opening the writer truncates the old file. On failure the error is only logged and the
        // in-memory data is kept.
        try (Writer writer = Files.newBufferedWriter(file)) {
            GSON.toJson(obj, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save rank data for player {}", player.m_7755_().getString(), e);
        }
    }

    /** Load a player's rank data from their JSON file. Returns true if data was found. */
    public static boolean loadPlayerData(ServerPlayer player, IRankCapability cap) {
        if (saveDir == null) return false;

        Path file = saveDir.resolve(player.m_20149_() + ".json");
        // A missing file returns false, and the caller then assigns a spawn rank.
        if (!Files.exists(file)) return false;

        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject obj = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, which is treated the same as no data.
            if (obj == null) return false;

            // Missing fields fall back to defaults, and an unknown rank id falls back to DCLASS,
            // so an old or hand-edited file still loads.
            String rankId = obj.has("rank_id") ? obj.get("rank_id").getAsString() : "dclass";
            Rank rank = RankRegistry.getById(rankId);
            cap.setRank(rank != null ? rank : RankRegistry.DCLASS);
            cap.setRankXp(obj.has("rank_xp") ? obj.get("rank_xp").getAsInt() : 0);
            cap.setKeycardUUID(obj.has("keycard_uuid") ? obj.get("keycard_uuid").getAsString() : "");
            cap.setInitialized(obj.has("initialized") && obj.get("initialized").getAsBoolean());

            return true;
        } catch (Exception e) {
            LOGGER.error("Failed to load rank data for player {}", player.m_7755_().getString(), e);
            // The unreadable file is moved aside, so the spawn rank saved next does not overwrite
            // the player's real rank and XP.
            try {
                Files.move(file, file.resolveSibling(file.getFileName() + ".broken"));
            } catch (IOException moveError) {
                LOGGER.error("Failed to keep unreadable rank data for player {}", player.m_7755_().getString(), moveError);
            }
            return false;
        }
    }

    /** Save to JSON when player logs out. */
    public static void onPlayerLogout(ServerPlayer player) {
        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            savePlayerData(player, cap);
        });
    }
}
