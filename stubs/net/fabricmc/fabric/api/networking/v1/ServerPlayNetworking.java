// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player (encoded with the registered codec)
// and hands payloads from clients to the registered receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps one receiver per payload id in a static map; send encodes the payload with the clientbound
 * codec at once, and receive decodes with the serverbound codec and runs the receiver straight
 * away on the calling thread, returning false when no receiver is registered.
 */
public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(player.level().registryAccess());
        PayloadTypeRegistry.clientboundPlay().get(type).encode(buffer, payload);
        player.connection.send(new ClientboundCustomPayloadPacket(type, buffer.toByteArray()));
    }

    /** Decodes a payload a player's client sent and runs its receiver; false when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean receive(ServerPlayer player, CustomPacketPayload.Type<T> type, byte[] data) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type.id());
        if (handler == null) return false;
        T payload = PayloadTypeRegistry.serverboundPlay().get(type).decode(new RegistryFriendlyByteBuf(data, player.level().registryAccess()));
        handler.receive(payload, new Context() {
            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public MinecraftServer server() {
                return player.getServer();
            }

            @Override
            public PacketSender responseSender() {
                return response -> send(player, response);
            }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();

        MinecraftServer server();

        PacketSender responseSender();
    }
}
