// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, absorption, effects, equipment,
// item use, arm swing, gravity, damage and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Health, absorption, effects and equipment are plain fields, and each tick runs effects, item
 * use, a simple gravity and friction step and a 20-tick death timer.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    protected final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    /**
     * The air supply never changes here; in the game it drops while the entity is under water.
     */
    private int airSupply = 300;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean fallFlying;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm;
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.EMPTY);
        this.health = getMaxHealth();
    }

    // ── Health ────────────────────────────────────────────────────────────────

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        // This is fixed at 20; the game reads the max-health attribute.
        return 20.0f;
    }

    public void heal(float amount) {
        if (getHealth() > 0.0f) setHealth(getHealth() + amount);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0f;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0f;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(0.0f, amount);
    }

    public int getAirSupply() {
        return airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public int getArmorValue() {
        double armor = 0.0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            armor = getItemBySlot(slot).getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                    .compute(Attributes.ARMOR, armor, slot);
        }
        return (int) armor;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    // ── Damage ────────────────────────────────────────────────────────────────

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Unlike the game, this ignores the hurt cooldown, armour and resistance, so each hit
        // lands in full apart from what absorption takes.
        if (isInvulnerable() || isRemoved() || isDeadOrDying()) return false;
        actuallyHurt(level, source, amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Absorption takes the damage first, then health. */
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerable() || amount <= 0.0f) return;
        float absorbed = Math.min(getAbsorptionAmount(), amount);
        setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        setHealth(getHealth() - (amount - absorbed));
    }

    public void die(DamageSource source) {
        setHealth(0.0f);
    }

    /** Pushes this entity away from the given direction, as a hit does. */
    public void knockback(double strength, double x, double z, DamageSource source, float amount) {
        // Knockback resistance isn't applied here; the game scales the strength down by it and
        // does nothing when the strength falls to zero.
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z);
        hurtMarked = true;
    }

    @Override
    protected void checkFallDamage() {
        int damage = (int) Math.ceil(fallDistance - 3.0);
        if (damage > 0 && level() instanceof ServerLevel serverLevel) hurtServer(serverLevel, serverLevel.damageSources().fall(), damage);
        super.checkFallDamage();
    }

    // ── Effects ───────────────────────────────────────────────────────────────

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    /** Adds the effect, or keeps the stronger/longer one already active. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current != null && (current.getAmplifier() > effect.getAmplifier()
                || current.getAmplifier() == effect.getAmplifier() && current.getDuration() >= effect.getDuration())) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        if (effect.getEffect() == MobEffects.ABSORPTION) {
            setAbsorptionAmount(Math.max(getAbsorptionAmount(), 4.0f * (effect.getAmplifier() + 1)));
        }
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance effect = it.next();
            if (!effect.tick()) {
                it.remove();
                if (effect.getEffect() == MobEffects.ABSORPTION) setAbsorptionAmount(0.0f);
            }
        }
    }

    // ── Equipment ─────────────────────────────────────────────────────────────

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // ── Item use ──────────────────────────────────────────────────────────────

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** Counts the use down; when it runs out the item's finishUsingItem result goes back into the hand. */
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining == 0 && !level().isClientSide()) {
            ItemStack used = useItem;
            ItemStack result = used.finishUsingItem(level(), this);
            stopUsingItem();
            if (result != used || used.isEmpty()) setItemInHand(usedHand, result.isEmpty() ? ItemStack.EMPTY : result);
        }
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    // ── Arm swing ─────────────────────────────────────────────────────────────

    public void swing(InteractionHand hand) {
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    protected void updateSwingTime() {
        if (swinging) {
            swingTime++;
            if (swingTime >= 6) {
                swingTime = 0;
                swinging = false;
            }
        } else {
            swingTime = 0;
        }
    }

    // ── Tick ──────────────────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) tickEffects();
        updatingUsingItem();
        aiStep();
        if (isDeadOrDying() && ++deathTime >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) discard();
    }

    /** Gravity, movement by the current motion, and friction. */
    public void aiStep() {
        updateSwingTime();
        if (isDeadOrDying()) return;
        Vec3 motion = getDeltaMovement();
        if (!isNoGravity() && !onGround()) motion = motion.add(0.0, -0.08, 0.0);
        move(MoverType.SELF, motion);
        Vec3 after = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(after.x * friction, onGround() ? 0.0 : motion.y * 0.98, after.z * friction);
    }
}
