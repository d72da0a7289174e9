// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, fire, look direction,
// a box from its type's size, simple block collision, and Fabric attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds position, motion, look, fire time and Fabric attachments in plain fields and rebuilds the
 * box from the type's width and height on each call; collision, burning and removal are much
 * simpler here than in the game.
 */
public abstract class Entity implements AttachmentTarget {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    private int remainingFireTicks;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected final RandomSource random = RandomSource.create();
    public boolean noPhysics;
    public boolean hurtMarked;
    public double fallDistance;
    public int tickCount;
    /** The game's hurt cooldown after a hit; kept here, but this stand-in's damage doesn't wait for it. */
    public int invulnerableTime;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(new SynchedEntityData.Builder(this));
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    /**
     * The game's display name also adds team formatting and hover text; here it is just the name.
     */
    public Component getDisplayName() {
        return getName();
    }

    // ── Position and motion ───────────────────────────────────────────────────

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    /** The height {@code fraction} of the way up the entity's box. */
    public double getY(double fraction) {
        return position.y + getBbHeight() * fraction;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        this.position = pos;
    }

    public void snapTo(Vec3 pos) {
        setPos(pos);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its pitch (xRot) and yaw (yRot). */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85f;
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + getBbHeight(), position.z + half);
    }

    public float getPickRadius() {
        return 0.0f;
    }

    public boolean isPickable() {
        return false;
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isUnderWater() {
        return level.getBlockState(BlockPos.containing(getX(), getEyeY(), getZ())).is(Blocks.WATER);
    }

    /** Moves by {@code delta}; without noPhysics the entity lands on solid blocks and can't walk into them. */
    public void move(MoverType type, Vec3 delta) {
        if (noPhysics) {
            setPos(position.add(delta));
            return;
        }
        // Collision here tests only the block at the new feet position for sideways moves and the
        // block just below for landing, with no ceiling check, where the game sweeps the whole box
        // against block shapes; for example, dropping to y 64.3 over a solid block at y 64 snaps
        // the entity up to 65.
        double x = position.x + delta.x, z = position.z + delta.z, y = position.y + delta.y;
        if (level.getBlockState(BlockPos.containing(x, position.y, z)).blocksMotion()) {
            x = position.x;
            z = position.z;
        }
        boolean landed = false;
        if (delta.y <= 0 && level.getBlockState(BlockPos.containing(x, y - 1.0E-4, z)).blocksMotion()) {
            y = Math.floor(y - 1.0E-4) + 1.0;
            landed = true;
        }
        if (!landed && delta.y < 0) fallDistance -= delta.y;
        setPos(x, y, z);
        if (landed) {
            setDeltaMovement(deltaMovement.x, 0.0, deltaMovement.z);
            checkFallDamage();
        }
        onGround = landed;
    }

    protected void checkFallDamage() {
        fallDistance = 0.0;
    }

    // ── Life ──────────────────────────────────────────────────────────────────

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        tickCount++;
        // Fire burns down here even in water and hurts fire-immune entities too; the game puts
        // fire out in water and spares immune ones.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && level instanceof ServerLevel serverLevel) {
                hurtServer(serverLevel, serverLevel.damageSources().onFire(), 1.0f);
            }
            remainingFireTicks--;
        }
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // This only sets the flag; the game's discard also takes the entity out of its level.
        removed = true;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAlliedTo(Entity other) {
        return false;
    }

    public void igniteForTicks(int ticks) {
        remainingFireTicks = Math.max(remainingFireTicks, ticks);
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks((int) (seconds * 20));
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    // ── Fabric attachments ────────────────────────────────────────────────────

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    /** Every attachment this entity holds. */
    public Map<AttachmentType<?>, Object> getAttachments() {
        return attachments;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + position + "]";
    }
}
