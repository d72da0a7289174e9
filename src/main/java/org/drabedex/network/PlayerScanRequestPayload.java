/*
 * Sends one entity id from client to server under the id minecrafter:player_scan_request, written
 * and read as a single VarInt by CODEC. type() returns ID so the networking layer can pick this
 * codec. The id is passed on as received, with no check in this record that such an entity exists.
 */
package org.drabedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client to server: the lens is aimed at this entity; answer with a {@link PlayerScanPayload}.
 */
public record PlayerScanRequestPayload(int entityId) implements CustomPacketPayload {

    public static final Type<PlayerScanRequestPayload> ID = new Type<>(Identifier.fromNamespaceAndPath("minecrafter", "player_scan_request"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerScanRequestPayload> CODEC = StreamCodec.ofMember(
            (payload, buf) -> buf.writeVarInt(payload.entityId()),
            buf -> new PlayerScanRequestPayload(buf.readVarInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
