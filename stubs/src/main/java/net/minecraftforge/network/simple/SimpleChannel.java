// Stand-in for Forge 1.20.1's SimpleChannel (net.minecraftforge.network.simple); see README, stubs/.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Messages by class and index. Sending encodes the message into a FriendlyByteBuf (index first), and the
 * receiving side of this same JVM decodes it and runs the handler: client to server with the local player's
 * ServerPlayer as sender, server to client (for a target that includes the local player) with no sender.
 */
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                              Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
                                      Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Discriminator " + index + " is not a byte");
        Message<MSG> message = new Message<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        if (byIndex.putIfAbsent(index, message) != null)
            throw new IllegalArgumentException("Duplicate discriminator " + index + " on channel " + name);
        byType.put(messageType, message);
    }

    /**
     * The server handler runs inside this call, with no connection or later thread; Forge sends
     * the packet from the client and handles it on the server's network thread.
     */
    public <MSG> void sendToServer(MSG message) {
        transfer(message, NetworkDirection.PLAY_TO_SERVER, ServerGamePacketListenerImpl.localServerPlayer());
    }

    /**
     * Delivery happens at most once, only to this JVM's client and only when the targets include
     * it; Forge sends to every target player.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (ServerGamePacketListenerImpl.reachesLocalClient(target.players()))
            transfer(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void transfer(MSG message, NetworkDirection direction, ServerPlayer sender) {
        Message<MSG> out = (Message<MSG>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The index is written as a four-byte int, where Forge writes the discriminator as one
        // byte.
        buf.writeInt(out.index);
        out.encoder.accept(message, buf);
        receive((Message<Object>) byIndex.get(buf.readInt()), buf, direction, sender);
    }

    private void receive(Message<Object> in, FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender) {
        if (in.direction.isPresent() && in.direction.get() != direction) {
            System.err.println("[" + name + "] rejected " + in.type.getSimpleName() + ": it may only travel " + in.direction.get());
            return;
        }
        Object message = in.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        in.handler.accept(message, () -> context);
    }
}
