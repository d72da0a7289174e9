// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: the server end of a
// player's connection. Packets sent to the player are kept, in order, and handed to the client attached to it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;
    private final List<Packet<?>> sentPackets = new ArrayList<>();
    private Consumer<Packet<?>> client = packet -> {
    };

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        player.connection = this;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void send(Packet<?> packet) {
        sentPackets.add(packet);
        client.accept(packet);
    }

    /** Every packet sent to this player so far. */
    public List<Packet<?>> getSentPackets() {
        return sentPackets;
    }

    /** Where sent packets go on the client side. */
    public void setClient(Consumer<Packet<?>> client) {
        this.client = client;
    }
}
