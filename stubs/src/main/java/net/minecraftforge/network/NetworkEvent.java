// Stand-in for Forge 1.20.1's NetworkEvent (net.minecraftforge.network); see README, stubs/.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends Event {
    /** What a packet handler gets: the sending ServerPlayer (client to server only). */
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a client-to-server packet; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Client and server share one thread here, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
