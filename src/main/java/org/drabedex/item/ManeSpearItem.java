/*
 * Spear item that recolours its name, adds tooltip lines, enchants itself once, and can carry a
 * struck foe while the holder glides. When a server-side player hits while gliding and still using
 * this exact stack, the hit stores the target's entity id in the stack's impaledEntityId
 * component. On later ticks, inventoryTick reads that id and teleports the target ahead of the
 * player. It clears the id once the target is gone, the use ends, the player stops gliding or more
 * than 100 ticks of use have passed. The stack component is the only state the hit handlers and
 * the tick share.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.phys.Vec3;
import org.drabedex.component.ComponentTypes;

public class ManeSpearItem extends Item {

    public ManeSpearItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack).copy().withStyle(style -> style.withColor(0xEEDD82));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, consumer, flag);
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Mane Spear").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        consumer.accept(Component.literal("A swift and deadly spear.").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Ability: Fang Tip").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        consumer.accept(Component.literal("Ramming a foe while Elytra gliding").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("and charging the spear will impale").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("and drag them through the sky for 5s!").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Ability: Shatter Fang").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        consumer.accept(Component.literal("Striking foes has a 75% chance to either").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("bypass armor, shatter armor, or deal").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("bonus damage upon impact!").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Compares the held stack by identity, so only the exact stack instance being used can mark a
     * target. A later qualifying hit overwrites the stored id, which makes the most recently
     * struck foe the one carried. The stored value is the entity's runtime id in its level.
     */
    private void markTarget(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!attacker.level().isClientSide() && attacker instanceof ServerPlayer player) {
            boolean isCharging = player.isUsingItem() && player.getUseItem() == stack && player.isFallFlying();
            if (isCharging) {
                stack.set(ComponentTypes.impaledEntityId, target.getId());
            }
        }
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Marking happens in both hurtEnemy and postHurtEnemy, so the target is recorded whichever
        // of the two hit callbacks runs.
        markTarget(stack, target, attacker);

        if (!attacker.level().isClientSide() && attacker instanceof ServerPlayer) {
            // The roll picks one of four outcomes. For example, 0.1 adds 6 magic damage, 0.4 deals
            // 15 durability damage to each armor slot, 0.6 adds 4 mob-attack damage credited to
            // the attacker, and any roll of 0.75 or more adds nothing.
            float chance = attacker.getRandom().nextFloat();
            ServerLevel sw = (ServerLevel) attacker.level();

            if (chance < 0.25f) {
                target.invulnerableTime = 0; // the bonus lands in full, not only what exceeds the hit
                target.hurtServer(sw, sw.damageSources().magic(), 6.0f);
            } else if (chance < 0.5f) {
                target.getItemBySlot(EquipmentSlot.HEAD).hurtAndBreak(15, target, EquipmentSlot.HEAD);
                target.getItemBySlot(EquipmentSlot.CHEST).hurtAndBreak(15, target, EquipmentSlot.CHEST);
                target.getItemBySlot(EquipmentSlot.LEGS).hurtAndBreak(15, target, EquipmentSlot.LEGS);
                target.getItemBySlot(EquipmentSlot.FEET).hurtAndBreak(15, target, EquipmentSlot.FEET);
            } else if (chance < 0.75f) {
                // Clears invulnerability for the same reason as the magic branch, so the extra 4
                // damage is not absorbed by the hit that just landed.
                target.invulnerableTime = 0;
                target.hurtServer(sw, sw.damageSources().mobAttack(attacker), 4.0f);
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Marks the target again after the hit has been applied. No bonus damage is rolled here.
        markTarget(stack, target, attacker);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Apply the spear's enchantments once
        if (!stack.getOrDefault(ComponentTypes.enchanted, false)) {
            // The enchanted flag stays false until this block has run once, so it runs on the
            // first inventory tick of any stack that lacks the flag. After that, the flag stops it
            // from overwriting the enchantments again on every later tick. Enchantments missing
            // from the registry are skipped.
            HolderGetter<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            ItemEnchantments.Mutable enchants = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

            enchantments.get(Enchantments.SHARPNESS).ifPresent(ref -> enchants.upgrade(ref, 5));
            enchantments.get(Enchantments.LUNGE).ifPresent(ref -> enchants.upgrade(ref, 3));
            enchantments.get(Enchantments.MENDING).ifPresent(ref -> enchants.upgrade(ref, 1));
            enchantments.get(Enchantments.UNBREAKING).ifPresent(ref -> enchants.upgrade(ref, 3));
            enchantments.get(Enchantments.FIRE_ASPECT).ifPresent(ref -> enchants.upgrade(ref, 2));
            enchantments.get(Enchantments.KNOCKBACK).ifPresent(ref -> enchants.upgrade(ref, 2));
            enchantments.get(Enchantments.LOOTING).ifPresent(ref -> enchants.upgrade(ref, 3));

            stack.set(DataComponents.ENCHANTMENTS, enchants.toImmutable());
            // Hides the enchantment list from the tooltip, and the flag set next marks the work as
            // done. Stacks taken from the creative tab already carry the flag.
            stack.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true));
            stack.set(ComponentTypes.enchanted, true);
        }

        if (entity instanceof ServerPlayer player) {
            // -1 means no target is stored.
            int targetId = stack.getOrDefault(ComponentTypes.impaledEntityId, -1);
            if (targetId != -1) {
                // useTime is the number of ticks since the use began. For example, a use duration
                // of 200 with 95 ticks remaining gives 105, which is more than 100, so the drag
                // ends.
                int useTime = this.getUseDuration(stack, player) - player.getUseItemRemainingTicks();
                // Any one failed condition releases the target: the player has stopped using, is
                // using another stack, has passed the tick limit or is no longer gliding. Clearing
                // the id ends the carry for good until a new hit marks a target.
                if (!player.isUsingItem() || player.getUseItem() != stack || useTime > 100 || !player.isFallFlying()) {
                    stack.remove(ComponentTypes.impaledEntityId);
                    return;
                }

                // Drag the impaled target along in front of the gliding player
                Entity target = level.getEntity(targetId);
                if (target instanceof LivingEntity living && living.isAlive()) {
                    Vec3 look = player.getLookAngle();
                    Vec3 momentum = player.getDeltaMovement();

                    // The target is placed ahead of the eyes by 3.5 times the current velocity
                    // plus 2.5 blocks along the view direction. For example, looking along +z at a
                    // velocity of (0,0,1) puts it 6 blocks ahead.
                    Vec3 pos = player.getEyePosition()
                            .add(momentum.scale(3.5))
                            .add(look.scale(2.5));

                    // Lowering by half the target's height centres its body vertically on the
                    // computed point.
                    living.teleportTo(pos.x, pos.y - (living.getBbHeight() / 2.0), pos.z);
                    // Copying the player's velocity keeps the target moving with the player
                    // between teleports. hurtMarked makes the server send the new motion to
                    // clients.
                    living.setDeltaMovement(momentum);
                    living.hurtMarked = true;
                    // Resetting fall distance every tick means the drop that built up while being
                    // carried does not count as fall damage after release.
                    living.fallDistance = 0.0;
                } else {
                    // Clears the id when the entity no longer exists in this level, is not living
                    // or has died, so later ticks stop looking it up.
                    stack.remove(ComponentTypes.impaledEntityId);
                }
            }
        }
        super.inventoryTick(stack, level, entity, slot);
    }
}
