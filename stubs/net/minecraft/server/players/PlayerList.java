// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: players joining and leaving. A leaving
// player's inventory and persistent attachments are saved by UUID and given back when it joins again.
package net.minecraft.server.players;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Saved data lives only in this map, so it is lost with this object; the real list writes
     * player files to disk and keeps far more than inventory and attachments.
     */
    private final Map<UUID, SavedPlayer> playerData = new HashMap<>();

    private record SavedPlayer(byte[] inventory, Map<Identifier, JsonElement> attachments) {
    }

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** An offline-mode player joins at the world spawn; JOIN fires once it can play. */
    public ServerPlayer placeNewPlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name, uuid);
        new ServerGamePacketListenerImpl(server, player);
        load(player);
        // Every join, returning or not, lands at this fixed point; the real list restores a saved
        // position.
        player.setPos(0.5, 64.0, 0.5);
        server.overworld().addFreshEntity(player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> ServerPlayNetworking.send(player, payload), server);
        return player;
    }

    public void remove(ServerPlayer player) {
        save(player);
        players.remove(player);
        server.overworld().removeEntity(player);
    }

    @SuppressWarnings("unchecked")
    private void save(ServerPlayer player) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(server.registryAccess());
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, player.getInventory().getItem(i));
        }
        Map<Identifier, JsonElement> attachments = new HashMap<>();
        player.getAttachments().forEach((type, value) -> {
            if (type.isPersistent()) attachments.put(type.identifier(), ((Codec<Object>) type.persistenceCodec()).encode(value));
        });
        playerData.put(player.getUUID(), new SavedPlayer(buffer.toByteArray(), attachments));
    }

    @SuppressWarnings("unchecked")
    private void load(ServerPlayer player) {
        SavedPlayer saved = playerData.get(player.getUUID());
        if (saved == null) return;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(saved.inventory(), server.registryAccess());
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            player.getInventory().setItem(i, ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
        saved.attachments().forEach((id, json) -> {
            AttachmentType<Object> type = (AttachmentType<Object>) AttachmentRegistry.get(id);
            if (type != null) player.setAttached(type, type.persistenceCodec().decode(json));
        });
    }
}
