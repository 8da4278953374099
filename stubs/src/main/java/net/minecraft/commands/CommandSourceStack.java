// Stand-in for Minecraft 1.20.1's CommandSourceStack (net.minecraft.commands); see README, stubs/.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Who runs a command: permission level, server, level, position, entity, and where feedback goes. */
public class CommandSourceStack {
    private final Consumer<Component> feedback;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(Consumer<Component> feedback, Vec3 position, ServerLevel level, int permissionLevel,
                              MinecraftServer server, Entity entity) {
        this.feedback = feedback;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.server = server;
        this.entity = entity;
    }

    /** Host side: the server console (permission 4); feedback is printed to stdout without colour codes. */
    public static CommandSourceStack console(MinecraftServer server, ServerLevel level) {
        return new CommandSourceStack(c -> System.out.println(c.getString().replaceAll("§.", "")), Vec3.f_82478_, level, 4, server, null);
    }

    /** Host side: a player running a command; feedback goes to the player's chat. */
    public static CommandSourceStack player(ServerPlayer player, int permissionLevel) {
        return new CommandSourceStack(player::m_213846_, player.m_20182_(), (ServerLevel) player.m_9236_(), permissionLevel,
                player.m_20194_(), player);
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** sendSuccess (only this source is told; other operators are not informed here) */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { feedback.accept(message.get()); }

    /** sendFailure */
    public void m_81352_(Component message) { feedback.accept(message); }

    /** getServer */
    public MinecraftServer m_81377_() { return server; }

    /** getEntity (null for the console) */
    public Entity m_81373_() { return entity; }

    /** getPosition */
    public Vec3 m_81371_() { return position; }
}
