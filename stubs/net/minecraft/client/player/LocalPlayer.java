// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player. In this integrated
// stand-in it mirrors the server player it belongs to (position, look, health, effects, items, item use).
package net.minecraft.client.player;

import java.util.Collection;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    private final ServerPlayer serverPlayer;
    public final ClientInput input;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer, ClientInput input) {
        super(level, serverPlayer.getName().getString());
        this.serverPlayer = serverPlayer;
        this.input = input;
        this.uuid = serverPlayer.getUUID();
        setId(serverPlayer.getId());
        syncFromServer();
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    private void syncFromServer() {
        setPos(serverPlayer.position());
        setDeltaMovement(serverPlayer.getDeltaMovement());
        setYRot(serverPlayer.getYRot());
        setXRot(serverPlayer.getXRot());
        swinging = serverPlayer.swinging;
        swingTime = serverPlayer.swingTime;
    }

    /**
     * A tick here only copies position, motion, look and swing from the server player and counts
     * up; Minecraft's local player moves itself from its input.
     */
    @Override
    public void tick() {
        syncFromServer();
        tickCount++;
    }

    @Override
    public float getHealth() {
        // Reads like this go straight to the server player here; Minecraft's client keeps its own
        // copies, updated from packets.
        return serverPlayer == null ? super.getHealth() : serverPlayer.getHealth();
    }

    @Override
    public float getAbsorptionAmount() {
        return serverPlayer.getAbsorptionAmount();
    }

    @Override
    public boolean hasEffect(Holder<MobEffect> effect) {
        return serverPlayer.hasEffect(effect);
    }

    @Override
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return serverPlayer.getEffect(effect);
    }

    @Override
    public Collection<MobEffectInstance> getActiveEffects() {
        return serverPlayer.getActiveEffects();
    }

    @Override
    public Inventory getInventory() {
        return serverPlayer.getInventory();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return serverPlayer.getItemBySlot(slot);
    }

    @Override
    public boolean isUsingItem() {
        return serverPlayer.isUsingItem();
    }

    @Override
    public ItemStack getUseItem() {
        return serverPlayer.getUseItem();
    }

    @Override
    public int getUseItemRemainingTicks() {
        return serverPlayer.getUseItemRemainingTicks();
    }

    @Override
    public boolean isFallFlying() {
        return serverPlayer.isFallFlying();
    }
}
