/*
 * Packs one entity scan into a buffer for the client and rebuilds it there: numeric stats, name,
 * traits, both hands, armor, active effects and inventory. CODEC routes encoding to write and
 * decoding to read. The two must handle the fields in the same order with the same encodings,
 * since the buffer carries no field tags; a field added to only one of them shifts every later
 * value. Each list goes out as a VarInt count followed by that many entries, and writeStacks and
 * readStacks apply that scheme to the armor and inventory lists.
 */
package org.drabedex.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/**
 * Server to client: a snapshot of the entity the lens is aimed at. Hunger, saturation, XP level and
 * inventory are only filled in for players.
 */
public record PlayerScanPayload(
        int targetEntityId,
        String name,
        float health,
        float maxHealth,
        float absorption,
        boolean isPlayer,
        int foodLevel,
        float saturation,
        int airSupply,
        int maxAirSupply,
        int armor,
        int experienceLevel,
        List<String> traits,
        ItemStack mainHand,
        ItemStack offHand,
        List<ItemStack> armorPieces,
        List<MobEffectInstance> effects,
        List<ItemStack> inventory
) implements CustomPacketPayload {

    public static final Type<PlayerScanPayload> ID = new Type<>(Identifier.fromNamespaceAndPath("minecrafter", "player_scan"));

    /**
     * ofMember takes the instance method write as the encoder of a payload into a buffer and the
     * static read as the decoder.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerScanPayload> CODEC = StreamCodec.ofMember(PlayerScanPayload::write, PlayerScanPayload::read);

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(targetEntityId);
        // writeUtf without a limit applies the default 32767-character cap, so a longer name makes
        // encoding throw; readUtf on the other side uses the same default.
        buf.writeUtf(name);
        buf.writeFloat(health);
        buf.writeFloat(maxHealth);
        buf.writeFloat(absorption);
        buf.writeBoolean(isPlayer);
        buf.writeVarInt(foodLevel);
        buf.writeFloat(saturation);
        buf.writeVarInt(airSupply);
        buf.writeVarInt(maxAirSupply);
        buf.writeVarInt(armor);
        buf.writeVarInt(experienceLevel);
        buf.writeVarInt(traits.size());
        traits.forEach(buf::writeUtf);
        // The optional codec lets an empty hand travel as an empty stack, where
        // ItemStack.STREAM_CODEC would reject it.
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, mainHand);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, offHand);
        writeStacks(buf, armorPieces);
        buf.writeVarInt(effects.size());
        effects.forEach(effect -> MobEffectInstance.STREAM_CODEC.encode(buf, effect));
        writeStacks(buf, inventory);
    }

    private static PlayerScanPayload read(RegistryFriendlyByteBuf buf) {
        int targetEntityId = buf.readVarInt();
        String name = buf.readUtf();
        float health = buf.readFloat();
        float maxHealth = buf.readFloat();
        float absorption = buf.readFloat();
        boolean isPlayer = buf.readBoolean();
        int foodLevel = buf.readVarInt();
        float saturation = buf.readFloat();
        int airSupply = buf.readVarInt();
        int maxAirSupply = buf.readVarInt();
        int armor = buf.readVarInt();
        int experienceLevel = buf.readVarInt();
        List<String> traits = new ArrayList<>();
        // The loop counts the sent size down to zero, so a count of 3 reads three strings and a
        // count of 0 yields an empty list.
        for (int i = buf.readVarInt(); i > 0; i--) traits.add(buf.readUtf());
        ItemStack mainHand = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        ItemStack offHand = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        List<ItemStack> armorPieces = readStacks(buf);
        List<MobEffectInstance> effects = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) effects.add(MobEffectInstance.STREAM_CODEC.decode(buf));
        List<ItemStack> inventory = readStacks(buf);
        // Arguments follow the record's component order; swapping two of the same type, such as
        // airSupply and maxAirSupply, would still compile and mix the values up.
        return new PlayerScanPayload(targetEntityId, name, health, maxHealth, absorption, isPlayer, foodLevel, saturation,
                airSupply, maxAirSupply, armor, experienceLevel, traits, mainHand, offHand, armorPieces, effects, inventory);
    }

    private static void writeStacks(RegistryFriendlyByteBuf buf, List<ItemStack> stacks) {
        buf.writeVarInt(stacks.size());
        // Every slot is written, empty ones included, so the client gets the list with each stack
        // at its original position.
        stacks.forEach(stack -> ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack));
    }

    private static List<ItemStack> readStacks(RegistryFriendlyByteBuf buf) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) stacks.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
        return stacks;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
