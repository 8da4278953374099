// Stand-in for Minecraft 1.20.1's LocalPlayer (net.minecraft.client.player); see README, stubs/.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client's player: a separate entity in the client level with the server player's UUID and name. Its
 * game mode, abilities and inventory are the server player's (single player shares them); Minecraft copies
 * position and rotation into it each client tick.
 */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;
    /** connection: set by Minecraft.joinWorld. */
    public ClientPacketListener f_108617_;

    public LocalPlayer(Level clientLevel, ServerPlayer serverPlayer) {
        super(clientLevel, serverPlayer.m_20148_(), serverPlayer.getPlainName());
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }
    /** closeContainer: the game's close packet ends the server player's menu, then the screen goes. */
    public void m_6915_() {
        serverPlayer.containerMenu = null;
        Minecraft.m_91087_().m_91152_(null);
    }
    @Override public boolean m_7500_() { return serverPlayer.m_7500_(); }
    @Override public boolean m_5833_() { return serverPlayer.m_5833_(); }
    @Override public int getGameMode() { return serverPlayer.getGameMode(); }
    @Override public Abilities m_150110_() { return serverPlayer.m_150110_(); }
    @Override public Inventory m_150109_() { return serverPlayer.m_150109_(); }
}
