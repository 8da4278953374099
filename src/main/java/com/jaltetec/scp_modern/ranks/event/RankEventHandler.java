package com.jaltetec.scp_modern.ranks.event;

import com.jaltetec.scp_modern.network.MicrophoneBroadcastPacket;
import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.data.RankManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge event handler for rank system lifecycle events.
 */
@Mod.EventBusSubscriber
public class RankEventHandler {

    private static final ResourceLocation RANK_CAP_KEY =
            ResourceLocation.fromNamespaceAndPath("scp_modern", "rank_capability");

    /** Attach the rank capability to every player entity on creation. */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player)) return;
        // Skips attaching when the capability is already present, so no duplicate provider is
        // added under the same key.
        if (event.getObject().getCapability(RankCapabilityProvider.RANK_CAPABILITY).isPresent()) return;

        RankCapabilityProvider provider = new RankCapabilityProvider();
        event.addCapability(RANK_CAP_KEY, provider);
        // Invalidates the provider's lazy optional when the entity's capabilities are invalidated.
        event.addListener(provider::invalidate);
    }

    /**
     * Player joins a level — load JSON data, assign spawn rank if new.
     */
    @SubscribeEvent
    public static void onPlayerJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Load or assign rank from JSON
        RankManager.onPlayerLogin(player);
    }

    /** Player logs in — sync their rank data to the client. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        player.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(cap -> {
            // Sends the current state even if the capability is not yet initialized, since the
            // flag is part of the packet.
            RankManager.syncToClient(player, cap);
        });
    }

    /** Player logs out — save their rank data to JSON. */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        RankManager.onPlayerLogout(player);
        // Clears this player's microphone broadcast state so it does not outlive the session.
        MicrophoneBroadcastPacket.removePlayer(player.m_20148_());
    }

    /** Player dies / dimension change — copy capability data from old to new. */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player current = event.getEntity();
        // The old entity's capabilities are invalidated by this point, so without reviving them
        // getCapability would be empty and the rank data would be lost.
        original.reviveCaps();

        original.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(oldCap -> {
            current.getCapability(RankCapabilityProvider.RANK_CAPABILITY).ifPresent(newCap -> {
                // Full copy through an NBT round trip, including the initialized flag that stops a
                // rejoin from reloading or re-rolling the rank.
                newCap.deserializeNBT(oldCap.serializeNBT());
            });
        });

        // Invalidated again once the copy is done, matching the revive above.
        original.invalidateCaps();
    }

    /** World loads — set up the JSON save directory. */
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only one dimension key passes this check, so the directory is set once per server rather
        // than once per loaded level.
        if (level.m_46472_() != Level.f_46428_) return;

        // Files end up under the server's world root in data/scp_ranks.
        RankManager.setSaveDir(level.m_7654_().m_129843_(LevelResource.f_78182_));
    }

    /** World unloads — clear the save directory reference. */
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Same dimension check as on load, so unloading any other level leaves saveDir in place.
        if (level.m_46472_() != Level.f_46428_) return;

        RankManager.clearSaveDir();
    }
}
