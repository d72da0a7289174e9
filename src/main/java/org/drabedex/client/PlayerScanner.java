package org.drabedex.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Optional;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.drabedex.item.ModItems;
import org.drabedex.network.ModNetworking;
import org.drabedex.network.PlayerScanPayload;
import org.drabedex.network.PlayerScanRequestPayload;
import org.lwjgl.glfw.GLFW;

/**
 * Client side of the player-scan lens.
 *
 * <p>While the scanner item is in use, the living entity under the crosshair is requested from the
 * server, and the {@link PlayerScanPayload} it sends back is kept here.
 *
 * <p>The lens has five readout modes - overview, gear, effects, inventory, and hidden - and the
 * key below cycles through whichever the target actually has data for.
 */
public final class PlayerScanner {

    /** Ticks between repeated scan requests for the same target. */
    private static final int SCAN_REFRESH_INTERVAL = 10;

    /** Ticks a snapshot is kept without a newer one arriving. */
    private static final int HOLD_TICKS = 40;

    /** Latest snapshot received from the server, or {@code null} when not actively scanning. */
    private static PlayerScanPayload scanPayload;

    /**
     * Ticks since the last payload arrived. Once it exceeds {@link #HOLD_TICKS} the snapshot is
     * considered stale and dropped.
     */
    private static int holdTicks = Integer.MAX_VALUE;

    /** Throttle so we don't spam the server with scan requests while focused on one entity. */
    private static int refreshCooldown = SCAN_REFRESH_INTERVAL;

    /** Entity ID the last request was sent for; changing it forces an immediate re-scan. */
    private static int targetId = -1;

    /** Which readout is selected. Starts on Overview. */
    private static ScanMode mode = ScanMode.OVERVIEW;

    /** Bound in {@link #register()}; cycles {@link #mode}. */
    private static KeyMapping cycleKey;

    /** Scan readout modes; the keybind cycles {@link #mode} through the ones a target qualifies for. */
    public enum ScanMode {
        /**
         * Declaration order is the cycle order, because cycleMode steps by ordinal. Reordering
         * these changes what the key steps to.
         */
        OVERVIEW("Overview"),
        GEAR("Gear"),
        EFFECTS("Effects"),
        INVENTORY("Inventory"),
        HIDDEN("Hidden");

        /** Display label of the mode. */
        public final String label;

        ScanMode(String label) {
            this.label = label;
        }
    }

    public static void register() {
        // default mapping GLFW_KEY_V
        cycleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.minecrafter.cycle_lens",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                KeyMapping.Category.GAMEPLAY));

        ClientPlayNetworking.registerGlobalReceiver(PlayerScanPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // Both fields are written on the client thread, so onClientTick never sees a new
                // payload with a stale holdTicks.
                scanPayload = payload;
                holdTicks = 0;
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(PlayerScanner::onClientTick);
    }

    private static void onClientTick(Minecraft client) {
        // Drain clicks even when not scanning, so a stray press can't cycle on the first scan tick.
        boolean cycle = false;
        while (cycleKey != null && cycleKey.consumeClick()) cycle = true;

        // Decay the hold window and expire the snapshot once it runs out.
        if (holdTicks != Integer.MAX_VALUE) {
            // MAX_VALUE marks "no snapshot" and is never incremented, so it cannot overflow into a
            // negative count.
            holdTicks++;
        }
        // holdTicks is 0 on arrival, so a snapshot is dropped on the 41st tick without a newer
        // one.
        if (holdTicks > HOLD_TICKS) {
            reset();
        }

        LocalPlayer player = client.player;
        // Clearing targetId here makes the first aimed entity after resuming use get a request at
        // once.
        if (player == null || !isUsingScanner(player)) {
            reset();
            targetId = -1;
            refreshCooldown = SCAN_REFRESH_INTERVAL;
            return;
        }

        // Cycling happens only while the scanner is in use. It checks against the current
        // snapshot, so with none yet it can only land on OVERVIEW.
        if (cycle) cycleMode();

        LivingEntity target = client.level == null ? null : findTarget(client.level, player);
        if (target == null) {
            // Losing the target drops the snapshot but keeps the cooldown, and clearing targetId
            // re-requests at once when any target is found.
            reset();
            targetId = -1;
            return;
        }

        // Re-scan on a cooldown, or immediately when the target changes, so the readout stays live.
        refreshCooldown++;
        if (target.getId() != targetId || refreshCooldown >= SCAN_REFRESH_INTERVAL) {
            ClientPlayNetworking.send(new PlayerScanRequestPayload(target.getId()));
            targetId = target.getId();
            refreshCooldown = 0;
        }
    }

    private static void reset() {
        scanPayload = null;
        holdTicks = Integer.MAX_VALUE;
    }

    /** Steps to the next readout mode this target actually has data for, wrapping around. */
    private static void cycleMode() {
        ScanMode[] modes = ScanMode.values();
        // Steps run 1..length, so the current mode is tried last. With a payload, OVERVIEW and
        // HIDDEN always qualify, so the loop always picks one.
        for (int step = 1; step <= modes.length; step++) {
            // Wraps around: from INVENTORY (3), step 1 gives HIDDEN (4) and step 2 gives (3+2)%5 =
            // 0, OVERVIEW.
            ScanMode candidate = modes[(mode.ordinal() + step) % modes.length];
            if (isModeAvailable(candidate, scanPayload)) {
                mode = candidate;
                return;
            }
        }
    }

    /**
     * Whether {@code candidate} would display meaningful content for this snapshot, which in turn
     * decides which modes the cycle skips over.
     */
    public static boolean isModeAvailable(ScanMode candidate, PlayerScanPayload payload) {
        if (payload == null) return candidate == ScanMode.OVERVIEW; // nothing to read yet
        return switch (candidate) {
            case OVERVIEW, HIDDEN -> true;
            case GEAR -> !payload.mainHand().isEmpty()
                    || !payload.offHand().isEmpty()
                    || payload.armorPieces().stream().anyMatch(stack -> !stack.isEmpty());
            case EFFECTS -> !payload.effects().isEmpty();
            // Non-player targets never offer INVENTORY, whatever their stacks hold.
            case INVENTORY -> payload.isPlayer()
                    && payload.inventory().stream().anyMatch(stack -> !stack.isEmpty());
        };
    }

    private static boolean isUsingScanner(LocalPlayer player) {
        return player.isUsingItem()
                && player.getUseItem().is(ModItems.SENTIMENTAL_VALUE);
    }

    /**
     * Picks the entity the lens is aimed at: the pickable, non-spectator {@link LivingEntity} whose
     * pick-inflated box is clipped along the look ray, closest hit wins.
     */
    private static LivingEntity findTarget(ClientLevel level, LocalPlayer player) {
        double range = ModNetworking.SCAN_RANGE;
        Vec3 eye = player.getEyePosition();
        // The ray is a finite segment of length range from the eye, so clip only reports hits
        // within that distance.
        Vec3 end = eye.add(player.getLookAngle().scale(range));

        LivingEntity best = null;
        // Starting at range squared plus strict < means no hit beyond range is accepted. On equal
        // distance the entity seen first keeps the slot.
        double bestDistSq = range * range;

        for (Entity entity : level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living)) continue;
            if (entity == player || entity.isSpectator() || !entity.isPickable()) continue;

            // Inflating by pick radius widens the hit area to match what the game uses for
            // picking.
            AABB box = entity.getBoundingBox().inflate(entity.getPickRadius());
            double distSq;
            // The eye can already be inside the box (close range / hugging a mob), in which case the
            // clip misses because the ray starts inside it. Treat that as a zero-distance hit -
            // it's the closest possible - so an adjacent scan still finds its target.
            if (box.contains(eye)) {
                distSq = 0.0;
            } else {
                Optional<Vec3> hit = box.clip(eye, end);
                if (hit.isEmpty()) continue;
                // Squared distance avoids a sqrt; it is only compared, never shown.
                distSq = eye.distanceToSqr(hit.get());
            }

            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                best = living;
            }
        }

        return best;
    }

    /** Latest snapshot, or {@code null} when there is none. */
    public static PlayerScanPayload getScanPayload() {
        return scanPayload;
    }

    public static ScanMode getMode() {
        return mode;
    }

    /** Display name of the bound cycle key, or "?" when it isn't registered. */
    public static String getKeyName() {
        return cycleKey == null ? "?" : cycleKey.getTranslatedKeyMessage().getString();
    }

    /** Distance from the local player to the scanned entity. */
    public static double getTargetDistance(Minecraft client, PlayerScanPayload payload) {
        // 0.0 is returned whenever the level, the player or the entity is missing, which reads the
        // same as standing on the target.
        if (client.level == null || client.player == null) return 0.0;
        Entity entity = client.level.getEntity(payload.targetEntityId());
        return entity == null ? 0.0 : client.player.distanceTo(entity);
    }
}
