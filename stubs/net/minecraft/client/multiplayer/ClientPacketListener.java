// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: the client end of the
// connection; it handles what the server sends (chat, titles, sounds, particles, mod payloads).
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerGamePacketListenerImpl server;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl server) {
        this.minecraft = minecraft;
        this.server = server;
        server.setClient(this::handle);
    }

    /** The server end this client talks to. */
    public ServerGamePacketListenerImpl getServerConnection() {
        return server;
    }

    public void handle(Packet<?> packet) {
        if (packet instanceof ClientboundSystemChatPacket chat) {
            minecraft.gui.addChatMessage(chat.content());
        } else if (packet instanceof ClientboundSetTitleTextPacket title) {
            minecraft.gui.setTitle(title.text());
        } else if (packet instanceof ClientboundSoundPacket sound && minecraft.level != null) {
            minecraft.level.playSound(null, sound.x(), sound.y(), sound.z(), sound.sound(), sound.source(), sound.volume(), sound.pitch());
        } else if (packet instanceof ClientboundLevelParticlesPacket particles && minecraft.level != null) {
            // Here each of the count particles starts at the packet's exact point and moves by the
            // packet's distances, and count 0 makes none; Minecraft makes one particle moving by
            // those values for count 0, and otherwise scatters the particles by the distances.
            for (int i = 0; i < particles.count(); i++) {
                minecraft.level.addParticle(particles.particle(), particles.x(), particles.y(), particles.z(),
                        particles.xDist(), particles.yDist(), particles.zDist());
            }
        } else if (packet instanceof ClientboundCustomPayloadPacket payload) {
            ClientPlayNetworking.receive(minecraft, payload.type(), payload.data());
        }
    }
}
