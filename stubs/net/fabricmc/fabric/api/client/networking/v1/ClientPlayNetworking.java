// Stand-in for Fabric API's ClientPlayNetworking: client receivers for mod payloads, and sending payloads to the
// server (encoded with the registered codec, handed to the integrated server's player).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static Set<Identifier> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        Minecraft client = Minecraft.getInstance();
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(client.level.registryAccess());
        PayloadTypeRegistry.serverboundPlay().get(type).encode(buffer, payload);
        // Fabric writes the payload as a packet on the client connection instead of calling the
        // server side directly.
        ServerPlayNetworking.receive(client.getConnection().getServerConnection().getPlayer(), type, buffer.toByteArray());
    }

    /** Decodes a payload the server sent and runs its receiver; false when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean receive(Minecraft client, CustomPacketPayload.Type<T> type, byte[] data) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type.id());
        if (handler == null) return false;
        T payload = PayloadTypeRegistry.clientboundPlay().get(type).decode(new RegistryFriendlyByteBuf(data, client.level.registryAccess()));
        // The handler runs inside this call; Fabric runs play payload handlers on the client
        // thread.
        handler.receive(payload, new Context() {
            @Override
            public Minecraft client() {
                return client;
            }

            @Override
            public LocalPlayer player() {
                return client.player;
            }

            @Override
            public PacketSender responseSender() {
                return ClientPlayNetworking::send;
            }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();

        LocalPlayer player();

        PacketSender responseSender();
    }
}
