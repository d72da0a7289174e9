/*
 * Moves a single item stack from server to client under the id minecrafter:donut_pop. CODEC writes
 * and reads only that stack, and type() returns ID so the networking layer can match an incoming
 * payload to this codec.
 */
package org.drabedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Server to client: an enchanted donut was eaten; the client plays the item-activation animation with it.
 */
public record DonutPopPayload(ItemStack donut) implements CustomPacketPayload {

    public static final Type<DonutPopPayload> ID = new Type<>(Identifier.fromNamespaceAndPath("minecrafter", "donut_pop"));

    /**
     * Uses the non-optional stack codec, which fails on an empty stack, unlike the optional codec
     * used in PlayerScanPayload.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DonutPopPayload> CODEC = StreamCodec.ofMember(
            (payload, buf) -> ItemStack.STREAM_CODEC.encode(buf, payload.donut()),
            buf -> new DonutPopPayload(ItemStack.STREAM_CODEC.decode(buf)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
