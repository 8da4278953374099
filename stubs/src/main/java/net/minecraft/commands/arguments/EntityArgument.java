// Stand-in for Minecraft 1.20.1's EntityArgument (net.minecraft.commands.arguments); see README, stubs/.
package net.minecraft.commands.arguments;
import com.mojang.brigadier.StringReader;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * The player() argument: reads a player name (or @s, @p) as typed; getPlayer resolves it on the server's
 * player list when the command runs, as Minecraft's selector does.
 */
public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() { }

    /** player */
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUntilSpace();
        if (name.isEmpty() || name.startsWith("@") && !name.equals("@s") && !name.equals("@p"))
            throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start);
        return name;
    }

    /** getPlayer: "No player was found" when nobody online matches. */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        if (selector.equals("@s")) {
            if (source.m_81373_() instanceof ServerPlayer p) return p;
        } else {
            ServerPlayer nearest = null;
            for (ServerPlayer p : source.m_81377_().m_6846_().m_11314_()) {
                if (selector.equals("@p")) {
                    if (nearest == null || p.m_20182_().m_82557_(source.m_81371_()) < nearest.m_20182_().m_82557_(source.m_81371_())) nearest = p;
                } else if (p.m_7755_().getString().equalsIgnoreCase(selector)) return p;
            }
            if (nearest != null) return nearest;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
