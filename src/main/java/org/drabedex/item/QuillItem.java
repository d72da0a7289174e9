/*
 * A golden-named melee item with three behaviours. Its fixed enchantments are applied once, on a
 * server inventory tick, and a boolean component marks the stack as done. A hit can paralyze the
 * target and record its UUID in a static set that other code can read. Right-clicking spawns a
 * TntSeekerEntity at the player's eyes and starts a cooldown. All server-side work is guarded, so
 * the client only shows the name and tooltip.
 */
package org.drabedex.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.seeker.ModEntityTypes;
import org.drabedex.seeker.TntSeekerEntity;

public class QuillItem extends Item {

    /**
     * Static, so it is one set shared by every QuillItem stack and every level. Because it is a
     * set, repeated paralysis of the same entity leaves one entry.
     */
    public static final Set<UUID> stunnedEntityIds = new HashSet<>();
    /**
     * Static map from entity UUID to a position, shared in the same way as stunnedEntityIds.
     */
    public static final Map<UUID, Vec3> lockedPositions = new HashMap<>();

    public QuillItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack).copy().withStyle(s -> s.withColor(0xFFD700));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);

        tooltip.accept(Component.empty());
        tooltip.accept(Component.literal("Theobald's Quill").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.accept(Component.literal("A sacred feather shed by Theobald the Bird,").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("greatest avian to ever grace the skies.").withStyle(ChatFormatting.GRAY));

        tooltip.accept(Component.empty());
        tooltip.accept(Component.literal("Ability: Talon's Grip").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        tooltip.accept(Component.literal("Striking foes has a 15% chance to lock them").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("in Theobald's iron talon, preventing movement").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("and action for 5 seconds!").withStyle(ChatFormatting.GRAY));

        tooltip.accept(Component.empty());
        tooltip.accept(Component.literal("Ability: Bird Bomb").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        tooltip.accept(Component.literal("Right-click to unleash Theobald's signature").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("dive bomb, detonating nearby TNT Minecarts.").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("Cooldown: 10 Seconds").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // A stack without the flag reads as false, so a new stack is enchanted on its first tick
        // in a server level and later ticks skip the whole block.
        if (!stack.getOrDefault(ComponentTypes.enchanted, false)) {
            var enchantmentGetter = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            // Starting from EMPTY means the set below replaces any enchantments the stack already
            // had, rather than merging with them.
            ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            
            // upgrade on an empty builder just records the given level. If an enchantment is
            // missing from the registry, ifPresent skips it silently and the others still apply.
            enchantmentGetter.get(Enchantments.SHARPNESS).ifPresent(e -> mutable.upgrade(e, 5));
            enchantmentGetter.get(Enchantments.UNBREAKING).ifPresent(e -> mutable.upgrade(e, 3));
            enchantmentGetter.get(Enchantments.MENDING).ifPresent(e -> mutable.upgrade(e, 1));
            enchantmentGetter.get(Enchantments.KNOCKBACK).ifPresent(e -> mutable.upgrade(e, 1));

            stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
            // The flag is written after the enchantments. Without it, this block would rebuild and
            // overwrite them on every tick.
            stack.set(ComponentTypes.enchanted, true);
        }
        
        super.inventoryTick(stack, level, entity, slot);
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The roll happens only on the server, so the outcome is decided once and the effect is
        // not applied twice.
        if (!attacker.level().isClientSide()) {
            // nextFloat returns a value in [0, 1), so values below 0.15 give a 15% chance per hit.
            if (attacker.getRandom().nextFloat() < 0.15f) {
                // Apply custom paralyze effect (5 seconds) on the target, without particles
                target.addEffect(new MobEffectInstance(DonutEffects.PARALYZE_EFFECT, 100, 0, false, false, true));
                // The UUID is recorded only when the effect is actually applied, keeping the set
                // aligned with procs.
                stunnedEntityIds.add(target.getUUID());
            }
        }
        // The parent hook runs whether or not the paralysis triggered.
        super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The stack is read before the side check because the cooldown is keyed on the held stack.
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Launch TNT Seeker Entity
            TntSeekerEntity seeker = new TntSeekerEntity(ModEntityTypes.TNT_SEEKER, level);
            // Spawning at eye height instead of the feet position starts the seeker level with the
            // player's view.
            seeker.setPos(player.getX(), player.getEyeY(), player.getZ());
            level.addFreshEntity(seeker);

            // 10 second cooldown (200 ticks)
            player.getCooldowns().addCooldown(stack, 200);
        }
        // SUCCESS is returned on both sides, so the client treats the use as handled while only
        // the server spawns the seeker.
        return InteractionResult.SUCCESS;
    }
}
