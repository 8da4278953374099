// Stand-in for Minecraft 1.20.1's PlayerList (net.minecraft.server.players); see README, stubs/.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import java.util.ArrayList;
import java.util.List;

/** The players logged in to the server. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return new ArrayList<>(players); }

    /** broadcastSystemMessage: printed on the console and sent to every player's chat. */
    public void m_240416_(Component message, boolean overlay) {
        System.out.println(message.getString().replaceAll("\u00a7.", ""));
        for (ServerPlayer p : players) p.m_213846_(message);
    }

    /** Host side: the player joins the list (login). */
    public void addPlayer(ServerPlayer player) { if (!players.contains(player)) players.add(player); }

    /** Host side: the player leaves the list (logout), or is replaced by its respawned copy. */
    public void removePlayer(ServerPlayer player) { players.remove(player); }

    public void replacePlayer(ServerPlayer old, ServerPlayer respawned) {
        int i = players.indexOf(old);
        if (i >= 0) players.set(i, respawned); else players.add(respawned);
    }
}
