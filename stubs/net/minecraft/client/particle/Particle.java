// Stand-in for Minecraft's net.minecraft.client.particle.Particle: a client-side particle that moves and ages each tick.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float friction = 0.98f;
    protected boolean hasPhysics = true;
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.lifetime = (int) (4.0f / (random.nextFloat() * 0.9f + 0.1f));
    }

    /** Ages the particle (it is removed at its lifetime), then falls by its gravity, moves and slows down. */
    public void tick() {
        if (++age >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    /** Moves by the given amounts; with physics, each axis stops (and loses its motion) at a block that blocks motion. */
    public void move(double dx, double dy, double dz) {
        if (hasPhysics) {
            if (blocked(x + dx, y, z)) {
                dx = 0;
                xd = 0;
            }
            if (blocked(x + dx, y + dy, z)) {
                dy = 0;
                yd = 0;
            }
            if (blocked(x + dx, y + dy, z + dz)) {
                dz = 0;
                zd = 0;
            }
        }
        x += dx;
        y += dy;
        z += dz;
    }

    private boolean blocked(double x, double y, double z) {
        return level.getBlockState(BlockPos.containing(x, y, z)).blocksMotion();
    }

    public boolean isAlive() {
        return !removed;
    }

    public void remove() {
        removed = true;
    }

    public int getLifetime() {
        return lifetime;
    }

    public float getGravity() {
        return gravity;
    }

    public boolean hasPhysics() {
        return hasPhysics;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

}
