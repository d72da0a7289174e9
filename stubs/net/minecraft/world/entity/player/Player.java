// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: inventory, hunger, cooldowns, attacking
// with the held item, and the hooks the mod's mixins target (tick, actuallyHurt, itemAttackInteraction, isScoping).
package net.minecraft.world.entity.player;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    private final String name;
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public int experienceLevel;

    protected Player(Level level, String name) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else super.setItemSlot(slot, stack);
    }

    public boolean canEat(boolean alwaysEdible) {
        return abilities.invulnerable || alwaysEdible || foodData.needsFood();
    }

    public boolean isScoping() {
        return isUsingItem() && getUseItem().is(Items.SPYGLASS);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (!level().isClientSide()) inventory.tick();
    }

    /**
     * This passes straight to LivingEntity, while the game's player also adds food exhaustion and
     * records damage stats here.
     */
    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        super.actuallyHurt(level, source, amount);
    }

    /** Attacks with the main-hand item; a hit while falling is a critical hit. */
    public void attack(Entity target) {
        if (!(level() instanceof ServerLevel level) || !target.isAlive()) return;
        // A critical hit here needs only falling, being airborne and not gliding, while the game
        // also requires a nearly full attack charge, no sprinting, no water, no blindness and no
        // vehicle.
        boolean critical = fallDistance > 0.0 && !onGround() && !isFallFlying();
        itemAttackInteraction(target, getMainHandItem(), level.damageSources().playerAttack(this), critical);
    }

    /** Hurts the target by the item's attack damage, then lets the item react to the hit. */
    public void itemAttackInteraction(Entity target, ItemStack stack, DamageSource source, boolean criticalHit) {
        // Damage is the item's main-hand attack modifiers over a base of 1.0, and the player's own
        // attributes, effects such as Strength and enchantments are not counted.
        float damage = (float) stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                .compute(Attributes.ATTACK_DAMAGE, 1.0, EquipmentSlot.MAINHAND);
        if (criticalHit) damage *= 1.5f;
        if (target.hurtServer((ServerLevel) level(), source, damage) && target instanceof LivingEntity living) {
            stack.hurtEnemy(living, this);
            stack.postHurtEnemy(living, this);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
