/*
 * A gravity-free, invulnerable entity that ignores collision. On each server tick it finds the
 * nearest living TNT minecart within a 24-block box, flies toward it at 0.4 blocks per tick, and
 * on reaching it causes a power-7 TNT-style explosion and removes both itself and the cart. It
 * removes itself after 6000 ticks, which is 5 minutes. No extra data is saved, so after a reload
 * ticksAlive starts again from 0 and the lifetime begins anew.
 */
package org.drabedex.seeker;

import java.util.Comparator;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.vehicle.minecart.MinecartTNT;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Tnt Seeker Entity
// Find TNT and explode
public class TntSeekerEntity extends Entity {

    private int ticksAlive = 0;

    public TntSeekerEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
        this.setInvulnerable(true);
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }


    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        ticksAlive++;

        // The check uses a strict greater-than, so the seeker is discarded on tick 6001.
        if (ticksAlive > 6000) {
            this.discard();
            return;
        }

        // On the client only the counter runs; seeking, movement and particles are all server
        // side.
        if (!(this.level() instanceof ServerLevel sl)) return;

        // 只找工业火药桶（MinecartTNT）
        MinecartTNT nearest = findNearestTnt(sl);

        if (nearest != null) {
            Vec3 toTnt = nearest.position().subtract(this.position());
            double dist = toTnt.length();

            // Closing at 0.4 blocks per tick, a stationary cart 10 blocks away is reached in 22
            // ticks, since (10 - 1.5) / 0.4 is 21.25.
            if (dist < 1.5) {
                // 命中！引爆
                sl.explode(null, this.getX(), this.getY(), this.getZ(),
                        7.0f, Level.ExplosionInteraction.TNT);
                // The cart is removed rather than detonated, so only the seeker's explosion
                // happens.
                nearest.discard();
                this.discard();
            } else {
                // 飞向矿车火药桶
                Vec3 dir = toTnt.normalize();
                this.setDeltaMovement(dir.scale(0.4));
                // Because noPhysics is set, the move passes through blocks on a straight line to
                // the cart.
                this.move(MoverType.SELF, this.getDeltaMovement());

                sl.sendParticles(ParticleTypes.END_ROD,
                        this.getX(), this.getY(), this.getZ(),
                        6, 0.05, 0.05, 0.05, 0.02);

                sl.sendParticles(ParticleTypes.CRIT,
                        this.getX(), this.getY(), this.getZ(),
                        3, 0.1, 0.1, 0.1, 0.0);
            }
        } else {
            // With no target, a faint idle trail is shown on every third tick.
            if (ticksAlive % 3 == 0) {
                sl.sendParticles(ParticleTypes.END_ROD,
                        this.getX(), this.getY(), this.getZ(),
                        2, 0.2, 0.2, 0.2, 0.01);
            }
        }
    }

    private MinecartTNT findNearestTnt(ServerLevel sl) {
        // The box is a 48-block cube, but the ranking below uses straight-line distance. A cart in
        // a corner of the box can be up to about 41.6 blocks away.
        AABB search = new AABB(
                this.getX() - 24, this.getY() - 24, this.getZ() - 24,
                this.getX() + 24, this.getY() + 24, this.getZ() + 24
        );

        // Only living carts are considered. Squared distance is enough for ranking, and null comes
        // back when none are found.
        return sl.getEntitiesOfClass(
                MinecartTNT.class,
                search,
                Entity::isAlive
        ).stream()
                .min(Comparator.comparingDouble(
                        t -> t.position().distanceToSqr(this.position())
                ))
                .orElse(null);
    }
}
