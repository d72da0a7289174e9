/*
 * A homing charge that, on the server each tick, finds the nearest TNT minecart (class_1701)
 * inside a cube around it and flies straight at it. On reaching the cart it sets off a blast that
 * removes both. With no cart in range it only emits idle particles, and after MAX_LIFETIME ticks
 * it removes itself. It declares no synced or saved data, and ticksAlive is its only state.
 */
package org.drabedex.entity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1701;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class QuillChargeEntity extends class_1297 {
    private static final int SEARCH_RADIUS = 24;
    /**
     * 6000 ticks; ticksAlive is incremented before the check, so removal happens on tick 6001.
     */
    private static final int MAX_LIFETIME = 20 * 300; // 5 minutes TTL
    private int ticksAlive = 0;

    public QuillChargeEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
        this.method_5684(true);
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 view) {
    }

    @Override
    protected void method_5652(class_11372 view) {
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Returns false for every source and amount, so the charge never takes damage through this
        // call.
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksAlive++;

        if (this.ticksAlive > MAX_LIFETIME) {
            this.method_31472();
            return;
        }

        // Targeting, movement and impact run only in the server world; anywhere else the tick does
        // nothing beyond the lifetime count.
        if (this.method_73183() instanceof class_3218) {
            class_3218 serverWorld = (class_3218) this.method_73183();
            class_1701 target = findNearestTntMinecart(serverWorld);

            if (target != null) {
                class_243 direction = target.method_73189().method_1020(this.method_73189());
                double distance = direction.method_1033();

                // Within 1.5 blocks the blast is centred on the charge rather than the cart, and
                // the return skips any movement or particles this tick.
                if (distance < 1.5) {
                    // Impact
                    serverWorld.method_8437(null, this.method_23317(), this.method_23318(), this.method_23321(), 7.0f, class_1937.class_7867.field_40891);
                    target.method_31472();
                    this.method_31472();
                    return;
                }

                // Velocity is recomputed every tick as the unit vector toward the cart times 0.40,
                // so speed stays fixed whatever the distance. A still cart 10 blocks east gives
                // (0.4, 0, 0) and is reached in about 22 ticks.
                class_243 velocity = direction.method_1029().method_1021(0.40);
                this.method_18799(velocity);
                this.method_5784(class_1313.field_6308, this.method_18798());

                serverWorld.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318(), this.method_23321(), 6, 0.05, 0.05, 0.05, 0.02);
                serverWorld.method_65096(class_2398.field_11205, this.method_23317(), this.method_23318(), this.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
            } else {
                // Idle particles when no target
                if (this.ticksAlive % 3 == 0) {
                    serverWorld.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318(), this.method_23321(), 2, 0.2, 0.2, 0.2, 0.01);
                }
            }
        }
    }

    private class_1701 findNearestTntMinecart(class_3218 world) {
        // The search area is a cube 48 blocks on a side, not a sphere, so a cart at offset (24,
        // 24, 24), about 41.6 blocks away, is still found.
        class_238 searchBox = new class_238(
                this.method_23317() - SEARCH_RADIUS, this.method_23318() - SEARCH_RADIUS, this.method_23321() - SEARCH_RADIUS,
                this.method_23317() + SEARCH_RADIUS, this.method_23318() + SEARCH_RADIUS, this.method_23321() + SEARCH_RADIUS
        );
        List<class_1701> carts = world.method_8390(class_1701.class, searchBox, class_1297::method_5805);
        // Picks the cart with the smallest method_1025 distance to the charge. It returns null
        // when no cart passed the method_5805 filter, which sends the tick into its idle branch.
        return carts.stream().min(Comparator.comparingDouble(e -> e.method_73189().method_1025(this.method_73189()))).orElse(null);
    }
}
