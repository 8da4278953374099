// Stand-in for Minecraft 1.20.1's MinecraftServer (net.minecraft.server); see README, stubs/.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.players.PlayerList;

/**
 * The integrated server: a world folder, an overworld and a nether, the player list, the commands
 * (filled by RegisterCommandsEvent) and the tick that runs the levels and the players.
 */
public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final StructureTemplateManager templates = new StructureTemplateManager();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    /** getWorldPath: a folder (or file) of the world folder. */
    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.m_78187_()).normalize(); }

    /** getLevel: the level of a dimension, or null. */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** getCommands */
    public Commands m_129892_() { return commands; }

    /** createCommandSourceStack: the console, permission 4, feedback printed to stdout. */
    public CommandSourceStack m_129893_() { return CommandSourceStack.console(this, m_129783_()); }

    /** getStructureManager: the structure templates. */
    public StructureTemplateManager m_236738_() { return templates; }

    /** Host side: runs one console command line; its feedback is printed. Returns the command's result. */
    public int runCommand(String line) { return commands.m_230957_(m_129893_(), line); }

    /**
     * Host side: one server tick. Each level ticks (time, scheduled block ticks, entities, block
     * entity tickers), then each player: PlayerTickEvent START, the player's own tick, END.
     */
    public void tickServer() {
        for (ServerLevel level : levels.values()) level.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.m_213877_()) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_9236_().tickEntity(player);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
