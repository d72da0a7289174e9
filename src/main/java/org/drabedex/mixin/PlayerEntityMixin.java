/*
 * Applies colored-donut status effects to players through three hooks on Player. Incoming damage
 * is rewritten before actuallyHurt uses it, melee hits trigger extra effects on the target, and
 * each server tick runs paralysis pinning, area effects and temporary armor enchantments.
 * Paralysis pins are kept in QuillItem.lockedPositions, keyed by player UUID. Temporary
 * enchantments are tracked per stack in a data component holding the level before the boost, which
 * manageEnchant later uses to restore it.
 */
package org.drabedex.mixin;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.item.QuillItem;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin {

    /**
     * Returns the amount actuallyHurt will use. Checks run in order, and any that returns 0 skips
     * every effect below it, so a dodged hit neither ignites, knocks back nor grants absorption.
     */
    @ModifyVariable(method = "actuallyHurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float modifyDonutDamage(float amount, ServerLevel world, DamageSource source) {
        Player player = (Player) (Object) this;

        if (player.hasEffect(DonutEffects.BLACK_DONUT_EFFECT)) {
            if (source.is(DamageTypes.FALLING_ANVIL) || source.is(DamageTypes.FALLING_STALACTITE)) {
                return 0.0F;
            }
        }

        // Non-projectile hits are dropped 30% of the time.
        if (player.hasEffect(DonutEffects.LIGHT_GRAY_DONUT_EFFECT) && !source.is(DamageTypeTags.IS_PROJECTILE)) {
            if (Math.random() < 0.30) return 0.0F;
        }

        // The 25% roll comes first, so when it passes but the source has no living attacker, the
        // damage falls through unchanged. For example, an attacker at x 10 looking along +x puts
        // the player at x 8, two blocks behind, with y following the look pitch.
        if (player.hasEffect(DonutEffects.PURPLE_DONUT_EFFECT) && Math.random() < 0.25) {
            if (source.getEntity() instanceof LivingEntity attacker) {
                Vec3 behind = attacker.position().subtract(attacker.getLookAngle().scale(2.0));
                player.teleportTo(behind.x, behind.y, behind.z);
                return 0.0F;
            }
        }

        float modified = amount;
        // Factors apply to the running value: 8 fall damage becomes 2.
        if (player.hasEffect(DonutEffects.WHITE_DONUT_EFFECT) && source.is(DamageTypes.FALL)) modified *= 0.25F;
        // Fire damage is halved, and any living attacker is set on fire for 5 seconds whatever the
        // damage type.
        if (player.hasEffect(DonutEffects.RED_DONUT_EFFECT)) {
            if (source.is(DamageTypeTags.IS_FIRE)) modified *= 0.5F;
            if (source.getEntity() instanceof LivingEntity attacker) attacker.igniteForSeconds(5);
        }
        if (player.hasEffect(DonutEffects.LIME_DONUT_EFFECT) && source.getEntity() instanceof LivingEntity attacker) {
            // The direction passed is the horizontal offset from attacker to player, together with
            // the already-reduced amount.
            attacker.knockback(1.0, player.getX() - attacker.getX(), player.getZ() - attacker.getZ(), source, modified);
        }
        if (player.hasEffect(DonutEffects.GRAY_DONUT_EFFECT)) {
            // Absorption grows by 20% of the reduced amount, so 10 damage adds 2, while the full
            // reduced amount is still returned.
            player.setAbsorptionAmount(player.getAbsorptionAmount() + (modified * 0.20f));
        }
        return modified;
    }

    /**
     * Runs at the start of itemAttackInteraction, before the hit itself is handled, and only on
     * the server.
     */
    @Inject(
            method = "itemAttackInteraction",
            at = @At("HEAD")
    )
    private void onDonutTargetDamaged(
            Entity targetEntity,
            ItemStack stack,
            DamageSource damageSource,
            boolean criticalHit,
            CallbackInfo ci
    ) {
        Player player = (Player) (Object) this;
        if (!(player.level() instanceof ServerLevel serverWorld)) return;

        if (player.hasEffect(DonutEffects.MAGENTA_DONUT_EFFECT)) {
            // Heals one point only when the hit's source entity is this player.
            if (targetEntity instanceof LivingEntity && damageSource.getEntity() == player) player.heal(1.0F);
        }

        if (player.hasEffect(DonutEffects.LIGHT_BLUE_DONUT_EFFECT)) {
            if (targetEntity instanceof LivingEntity living) {
                // 100 ticks is five seconds at the normal 20 ticks per second, and amplifier 2 is
                // level III.
                living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 2));
                living.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 100, 2));
            }
        }

        if (player.hasEffect(DonutEffects.YELLOW_DONUT_EFFECT)) {
            // Rolls 20% before checking the target, then spawns a lightning bolt at the target's
            // position.
            if (Math.random() < 0.20) {
                if (targetEntity instanceof LivingEntity) {
                    LightningBolt lightning = new LightningBolt(EntityTypes.LIGHTNING_BOLT, serverWorld);
                    lightning.snapTo(targetEntity.position());
                    serverWorld.addFreshEntity(lightning);
                }
            }
        }

        if (player.hasEffect(DonutEffects.BROWN_DONUT_EFFECT)) {
            if (targetEntity instanceof LivingEntity) {
                // The box extends two blocks on every side of the target. Every living entity in
                // it except the player, the target and the player's allies takes 2 damage as a
                // player attack.
                AABB splashBox = targetEntity.getBoundingBox().inflate(2.0);
                List<LivingEntity> nearbyMobs = serverWorld.getEntitiesOfClass(LivingEntity.class, splashBox);
                for (LivingEntity mob : nearbyMobs) {
                    if (mob != player && mob != targetEntity && !player.isAlliedTo(mob)) {
                        DamageSource splashDamage = serverWorld.damageSources().playerAttack(player);
                        mob.hurtServer(serverWorld, splashDamage, 2.0F);
                    }
                }
            }
        }
    }

    /**
     * Runs at the start of every player tick. The paralysis block, the area effects and the armor
     * pass all run on the server only.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        Level world = player.level();

        if (!world.isClientSide()) {
            if (player.hasEffect(DonutEffects.PARALYZE_EFFECT)) {
                // putIfAbsent keeps the position from the first paralysed tick, so each later tick
                // teleports the player back to that same spot rather than to wherever they
                // drifted.
                QuillItem.lockedPositions.putIfAbsent(player.getUUID(), player.position());
                Vec3 pin = QuillItem.lockedPositions.get(player.getUUID());
                player.setDeltaMovement(0.0, 0.0, 0.0);
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.teleportTo(pin.x, pin.y, pin.z);
                }
            } else {
                // Removing the entry when the effect ends lets the next paralysis record a fresh
                // position.
                QuillItem.lockedPositions.remove(player.getUUID());
            }
        }

        if (world.isClientSide()) return;

        if (player.hasEffect(DonutEffects.CYAN_DONUT_EFFECT)) {
            // Refreshed to 40 ticks on every tick underwater, with ambient, particles and icon
            // off, so it lapses about two seconds after surfacing.
            if (player.isUnderWater()) player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 40, 0, false, false, false));
        }

        if (player.hasEffect(DonutEffects.GREEN_DONUT_EFFECT)) {
            // tickCount % 20 limits the poison pulse to once a second. It reaches non-allied
            // living entities within 4 blocks of the player's box.
            if (player.tickCount % 20 == 0) {
                AABB area = player.getBoundingBox().inflate(4.0);
                for (LivingEntity mob : world.getEntitiesOfClass(LivingEntity.class, area)) {
                    if (mob != player && !player.isAlliedTo(mob)) mob.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
                }
            }
        }

        if (player.hasEffect(DonutEffects.PINK_DONUT_EFFECT)) {
            // Every 40 ticks, each other player within 5 blocks gets regeneration and absorption,
            // with no ally check.
            if (player.tickCount % 40 == 0) {
                AABB area = player.getBoundingBox().inflate(5.0);
                for (Player ally : world.getEntitiesOfClass(Player.class, area)) {
                    if (ally != player) {
                        ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
                        ally.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 0));
                    }
                }
            }
        }

        if (player.hasEffect(DonutEffects.ORANGE_DONUT_EFFECT)) {
            if (player.onGround()) {
                BlockPos center = player.blockPosition();
                // Scans the 5×5 layer one block below the feet, and the 2.5 limit measured to
                // block centers trims the corners. Standing at a block center, the corner block at
                // (2, -1, 2) is about 2.87 away and stays lava, while (1, -1, 2) is about 2.29
                // away and turns to basalt.
                for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, -1, -2), center.offset(2, -1, 2))) {
                    if (world.getBlockState(pos).is(Blocks.LAVA) && pos.closerToCenterThan(player.position(), 2.5)) {
                        world.setBlockAndUpdate(pos, Blocks.BASALT.defaultBlockState());
                    }
                }
            }
        }

        // The blue donut drives Blast Protection and the black donut drives Projectile Protection,
        // each boosted to level 4.
        boolean hasBlastProtDonut = player.hasEffect(DonutEffects.BLUE_DONUT_EFFECT);
        boolean hasProjProtDonut = player.hasEffect(DonutEffects.BLACK_DONUT_EFFECT);

        Registry<Enchantment> enchantRegistry = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Optional<Holder.Reference<Enchantment>> optBlast = enchantRegistry.get(Enchantments.BLAST_PROTECTION);
        Optional<Holder.Reference<Enchantment>> optProj = enchantRegistry.get(Enchantments.PROJECTILE_PROTECTION);

        ItemStack hStack = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack cStack = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack lStack = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack bStack = player.getItemBySlot(EquipmentSlot.FEET);
        ItemStack[] equipped = {hStack, cStack, lStack, bStack};

        // Walks the whole inventory. A stack counts as worn only when it is the same object
        // returned for the head, chest, legs or feet slot, so an equal stack held elsewhere has
        // its boost reverted.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty()) continue;

            boolean isWorn = false;
            for (ItemStack worn : equipped) {
                if (stack == worn) {
                    isWorn = true;
                    break;
                }
            }

            // If the registry lacks either enchantment, that enchantment is skipped entirely.
            if (optBlast.isPresent()) {
                manageEnchant(stack, optBlast.get(), Enchantments.BLAST_PROTECTION, 4, hasBlastProtDonut && isWorn, ComponentTypes.temporaryBlastProtection);
            }
            if (optProj.isPresent()) {
                manageEnchant(stack, optProj.get(), Enchantments.PROJECTILE_PROTECTION, 4, hasProjProtDonut && isWorn, ComponentTypes.temporaryProjectileProtection);
            }
        }

        // The cursor stack is always told it should not have the boost, so armor picked up out of
        // a slot gets its earlier level back at once.
        ItemStack carried = player.containerMenu.getCarried();
        if (carried != null && !carried.isEmpty()) {
            if (optBlast.isPresent()) {
                manageEnchant(carried, optBlast.get(), Enchantments.BLAST_PROTECTION, 4, false, ComponentTypes.temporaryBlastProtection);
            }
            if (optProj.isPresent()) {
                manageEnchant(carried, optProj.get(), Enchantments.PROJECTILE_PROTECTION, 4, false, ComponentTypes.temporaryProjectileProtection);
            }
        }
    }

    /**
     * Grants or reverts one temporary enchantment on a stack. When shouldHave is set and the
     * current level is below maxLevel, it records the current level in tempTracker and raises the
     * enchantment to maxLevel. At maxLevel it does nothing, so the first recorded level is kept.
     * Otherwise, if a tracker exists, it restores the recorded level and removes the tracker. For
     * example, Blast Protection II is recorded as 2 and raised to 4, then set back to 2 when the
     * effect ends or the piece leaves an armor slot. A stack already at maxLevel never gets a
     * tracker and is left unchanged.
     */
    @Unique
    private void manageEnchant(
            ItemStack stack,
            Holder<Enchantment> enchantmentHolder,
            ResourceKey<Enchantment> enchantmentKey,
            int maxLevel,
            boolean shouldHave,
            DataComponentType<Integer> tempTracker
    ) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        int currentLevel = enchantments.getLevel(enchantmentHolder);

        if (shouldHave) {
            if (currentLevel < maxLevel) {
                stack.set(tempTracker, currentLevel);
                ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchantments);
                mutable.set(enchantmentHolder, maxLevel);
                stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
            }
        } else {
            if (stack.has(tempTracker)) {
                ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchantments);
                mutable.removeIf(holder -> holder.is(enchantmentKey));
                mutable.set(enchantmentHolder, stack.get(tempTracker)); // the level it had before the donut
                stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
                stack.remove(tempTracker);
            }
        }
    }
}
