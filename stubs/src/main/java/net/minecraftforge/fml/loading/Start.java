// Stand-in for Forge's start-up of a client with its integrated server (net.minecraftforge.fml.loading); see README, stubs/.
package net.minecraftforge.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * What Forge and an integrated server do at start-up: load the mod, start a server on the world
 * folder, log one player in and join the client to the world; then run console lines while the
 * world ticks. Tests call start(...) and tick(n), and stop() at the end.
 */
public final class Start {
    /** Where the player appears (players do not fall: the client moves them). */
    public static final BlockPos SPAWN = new BlockPos(8, 64, 8);

    private static MinecraftServer server;
    private static ServerPlayer player;
    private static ClientLevel clientLevel;
    private static LocalPlayer localPlayer;

    private Start() {}

    public static MinecraftServer server() { return server; }
    public static ServerPlayer player() { return player; }
    public static ClientLevel clientLevel() { return clientLevel; }
    public static LocalPlayer localPlayer() { return localPlayer; }

    /**
     * Loads the mod (ModLoader.load), makes the server on worldDir (commands registered), posts
     * LevelEvent.Load for its levels and logs playerName in at SPAWN: the ServerPlayer is made, the
     * client joins (ClientLevel, LocalPlayer, Minecraft; before the server's first packets, as in the
     * game), the player enters the player list and the overworld (EntityJoinLevelEvent), then
     * PlayerLoggedInEvent.
     */
    public static MinecraftServer start(Path worldDir, String playerName) {
        ModLoader.load();
        server = new MinecraftServer(worldDir);
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        ServerLevel overworld = server.m_129783_();
        player = new ServerPlayer(server, overworld, playerName);
        player.m_7678_(SPAWN.m_123341_() + 0.5, SPAWN.m_123342_(), SPAWN.m_123343_() + 0.5, 0.0F, 0.0F);
        joinClient(overworld);
        server.m_6846_().addPlayer(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return server;
    }

    /**
     * The client joins the server player's dimension: a ClientLevel (LevelEvent.Load) with a new
     * LocalPlayer in it.
     */
    private static void joinClient(ServerLevel level) {
        clientLevel = new ClientLevel(level);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(clientLevel));
        localPlayer = new LocalPlayer(clientLevel, player);
        localPlayer.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        clientLevel.addClientEntity(localPlayer);
        Minecraft.m_91087_().joinWorld(clientLevel, localPlayer, player);
    }

    /** The client leaves its level (LevelEvent.Unload). */
    private static void leaveClient() {
        clientLevel.removeClientEntity(localPlayer);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(clientLevel));
    }

    /**
     * The dead player's Respawn button: ServerPlayer.respawn() makes the new player (PlayerEvent.Clone)
     * and the client joins again with a new LocalPlayer (respawnClient). Returns the new player.
     */
    public static ServerPlayer respawn() {
        return player.respawn();
    }

    /**
     * The game's respawn packet, which ServerPlayer sends to its client on respawn and on a change of
     * dimension before the player joins the level: the client leaves its level and joins the player's
     * with a new LocalPlayer.
     */
    public static void respawnClient(ServerPlayer p) {
        if (player == null || !player.m_20148_().equals(p.m_20148_())) return;
        player = p;
        leaveClient();
        joinClient(p.m_284548_());
    }

    /** n server ticks, each followed by one client tick. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            clientTick();
        }
    }

    /** One client tick: Minecraft ticks and the client level runs its tickers. */
    private static void clientTick() {
        Minecraft.m_91087_().tick();
        clientLevel.tick();
    }

    /** Logs the player out (PlayerLoggedOutEvent), the client leaves, and every level unloads. */
    public static void stop() {
        if (server == null) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().removePlayer(player);
        ((Level) player.m_9236_()).removeEntity(player);
        leaveClient();
        Minecraft.m_91087_().leaveWorld();
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        server = null;
        player = null;
        clientLevel = null;
        localPlayer = null;
    }

    /** args: world folder, player name. Each stdin line is a console command; the world ticks once after each. */
    public static void main(String[] args) throws IOException {
        start(Path.of(args[0]), args[1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.runCommand(line.trim());
            tick(1);
        }
        stop();
    }
}
