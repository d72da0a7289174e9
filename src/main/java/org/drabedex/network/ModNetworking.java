/*
 * Answers scan requests from the Sentimental Value lens. The server receiver registered in init
 * lets a request through only when several checks pass: the sender is using the lens, the
 * requested id is a living entity that is alive in the sender's level, it is within SCAN_RANGE,
 * and nothing solid lies between the two pairs of eyes. Only then does it send back one packet to
 * that player. snapshot builds that packet from copies of the target's items, with player-only
 * fields zeroed for mobs, and traits adds short labels for the target's state.
 */
package org.drabedex.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

import org.drabedex.item.ModItems;

/**
 * Server side of the Sentimental Value lens: answers scan requests with a snapshot of the target.
 */
public final class ModNetworking {

    /** How far the lens reads, in blocks (the lens tooltip's range). */
    public static final double SCAN_RANGE = 512.0;

    /**
     * Until this runs, scan requests get no answer; the handler keeps no state between requests.
     */
    public static void init() {
        ServerPlayNetworking.registerGlobalReceiver(PlayerScanRequestPayload.ID, (payload, context) -> {
            ServerPlayer player = context.player();
            // Only a player looking through the lens gets an answer
            if (!player.isUsingItem() || !player.getUseItem().is(ModItems.SENTIMENTAL_VALUE)) return;
            // The id comes from the client and is looked up in the sender's own level, so an
            // unknown id, a non-living entity or a dead one ends the request with no reply.
            if (!(player.level().getEntity(payload.entityId()) instanceof LivingEntity target) || !target.isAlive()) return;
            // Squared distances spare a square root: 512 * 512 = 262144, so a target 600 blocks
            // away (360000 squared) is refused.
            if (player.distanceToSqr(target) > SCAN_RANGE * SCAN_RANGE) return;
            // A block clip of its own: hasLineOfSight gives up past 128 blocks
            ClipContext sight = new ClipContext(player.getEyePosition(), target.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
            // Fluids are ignored, so water between the two does not block the scan, but any
            // colliding block does.
            if (player.level().clip(sight).getType() != HitResult.Type.MISS) return;
            // The reply goes only to the player who asked.
            context.responseSender().sendPacket(snapshot(target));
        });
    }

    /**
     * Every stack is copied so that the packet holds the state at this moment and later changes to
     * the live items do not reach it.
     */
    private static PlayerScanPayload snapshot(LivingEntity target) {
        Player player = target instanceof Player p ? p : null;
        List<ItemStack> armorPieces = new ArrayList<>();
        // The armour list is always four entries in head, chest, legs, feet order, so index 1 is
        // the chest slot; empty slots give empty stacks rather than gaps.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            armorPieces.add(target.getItemBySlot(slot).copy());
        }
        List<ItemStack> inventory = new ArrayList<>();
        // A mob gets an empty inventory list, which the readout treats as having no inventory
        // data.
        if (player != null) {
            // Slot order follows the player's inventory, so index 0 is the first hotbar slot.
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) inventory.add(player.getInventory().getItem(i).copy());
        }
        // Food, saturation and experience are zero for non-players; isPlayer tells the reader
        // whether those zeros mean anything.
        return new PlayerScanPayload(
                target.getId(),
                target.getDisplayName().getString(),
                target.getHealth(),
                target.getMaxHealth(),
                target.getAbsorptionAmount(),
                player != null,
                player != null ? player.getFoodData().getFoodLevel() : 0,
                player != null ? player.getFoodData().getSaturationLevel() : 0.0f,
                target.getAirSupply(),
                target.getMaxAirSupply(),
                target.getArmorValue(),
                player != null ? player.experienceLevel : 0,
                traits(target),
                target.getMainHandItem().copy(),
                target.getOffhandItem().copy(),
                armorPieces,
                new ArrayList<>(target.getActiveEffects()),
                inventory);
    }

    /** Short labels for state the readout shows nowhere else. */
    private static List<String> traits(LivingEntity target) {
        List<String> traits = new ArrayList<>();
        // The checks are independent, so a target can carry several labels at once, or none,
        // giving an empty list.
        if (target.isOnFire()) traits.add("On fire");
        if (target.isUnderWater()) traits.add("Underwater");
        if (target.isFallFlying()) traits.add("Gliding");
        // Only mobs can have AI switched off, so other living entities never get this label.
        if (target instanceof Mob mob && mob.isNoAi()) traits.add("No AI");
        return traits;
    }
}
