// Stand-in for Forge 1.20.1's PacketDistributor (net.minecraftforge.network); see README, stubs/.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/** Picks the players a server-to-client packet goes to. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> () -> List.of(s.get()));
    /** Every player on the server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> ServerGamePacketListenerImpl::onlinePlayers);

    private final Function<Supplier<T>, Supplier<List<ServerPlayer>>> targets;

    private PacketDistributor(Function<Supplier<T>, Supplier<List<ServerPlayer>>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(targets.apply(input));
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        // host side
        public List<ServerPlayer> players() {
            return players.get();
        }
    }
}
